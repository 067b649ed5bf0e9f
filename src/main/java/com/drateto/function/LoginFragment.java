/*
 * Login screen: builds a custom action bar with a back button, then a form with account and
 * password fields, a login button and a quick-register row. Clicking login stores the field texts
 * in account and password and starts a thread running loginTask, which calls login(). login()
 * sends a JSON login request whose response goes to LoginCallback6, which saves the credentials
 * and returned token. The small listener and task classes each hold this fragment as owner and
 * read its package-private fields, so those fields are the state they share.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

	private View loginView;
	
	private final String logTag="Guba_Login";
	private final String tokenKey="GUBA_id_pw_token";
	
	
	private final String loginLabel="登入";
	private final String forgetPwLabel="忘記密碼";
	private final String chooseItemLabel="——————    選擇註冊方式    ——————";
	private final String quickRegisterLabel="快速註冊";
	
	private String accountHint = "請輸入帳號";
	private String pwHint = "請輸入密碼";

	/**
	 * Sizes in dp; each is converted to pixels with DimensionTextUtility.scaleDp before use.
	 */
	private final int textSizeLarge2=16;
	private final int textSizeSmall2=12;
	private final int textSizeMedium=18;
	
	private final int iconSize=30;
	
	/**
	 * Set in onCreateView, so they are null until the view exists; LoginClickListener reads them
	 * when clicked.
	 */
	EditText nameEdit;
	EditText pwEdit;
	
	/**
	 * Written by LoginClickListener on the UI thread before the request thread starts, then read
	 * by login() and by LoginCallback6 when saving.
	 */
	String account="";
	String password="";
	
	/**
	 * The same Runnable is wrapped in a new Thread on every login click, so each click sends a
	 * separate request.
	 */
	final Runnable loginTask=new LoginRequestTask(this);
	
	private ResultListener loginCallback=new LoginCallback6(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// props must be loaded here because onCreateView reads the BACK text from it.
		props=ConfigLoader.loadMessageProperties(activity);
		configProps=ConfigLoader.loadConfigProperties(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflater.inflate(LayoutIds.actionbar_normal, container, false);

		View actionBarViewV3 = inflater
				.inflate(LayoutIds.actionbar_normal_v3, container, false);

		// Action bar parts are looked up by tag rather than by id.
		Button btnLeft = (Button) actionBarViewV3
				.findViewWithTag("BtnLeft");
		btnLeft.setText(props.getProperty("BACK", ""));
		View btnRight = actionBarViewV3
				.findViewWithTag("BtnRight");
		// Only the left back button is used; the right one is hidden.
		btnRight.setVisibility(View.GONE);
		TextView tv = (TextView) actionBarViewV3
				.findViewWithTag("Text");

		btnLeft.setOnClickListener(new BackClickListener11(this));
		tv.setTextColor(Color.WHITE);
		tv.setText(loginLabel);

		// Replaces the default action bar with the inflated custom view, hiding the home icon and
		// the background.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarViewV3);

		loginView=inflater.inflate(LayoutIds.guba_login, null);
		
		ImageView image_name =(ImageView) loginView.findViewById(ViewIds.image_name);
		image_name.setImageDrawable(activity.getResources().getDrawable(DrawableIds.guba_login_name));
		
		ImageView image_pw =(ImageView) loginView.findViewById(ViewIds.image_pw);
		image_pw.setImageDrawable(activity.getResources().getDrawable(DrawableIds.guba_login_pw));
		
		// One square pixel size for every icon: iconSize 30 dp is converted by scaleDp and used as
		// both width and height.
		int iconH=(int)DimensionTextUtility.scaleDp(activity, iconSize);
		
		image_name.getLayoutParams().height=iconH;
		image_name.getLayoutParams().width=iconH;
		
		image_pw.getLayoutParams().width=iconH;
		image_pw.getLayoutParams().height=iconH;
		 
		nameEdit=(EditText)loginView.findViewById(ViewIds.edit_name);
		nameEdit.setHint(accountHint);
		nameEdit.setHintTextColor(Color.GRAY);
		nameEdit.setTextColor(Color.GRAY);
		
		pwEdit=(EditText)loginView.findViewById(ViewIds.edit_pw);
		pwEdit.setHint(pwHint);
		pwEdit.setHintTextColor(Color.GRAY);
		pwEdit.setTextColor(Color.GRAY);
		
		// Masks the typed password characters.
		pwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		// Sizes are converted to pixels once and applied with COMPLEX_UNIT_PX so the value is not
		// scaled a second time.
		int textSizeLarge=(int)DimensionTextUtility.scaleDp(activity, textSizeLarge2);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge);
		nameEdit.setSingleLine();
		pwEdit.setSingleLine();
		pwEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge); 
		
		Button loginBtn=(Button) loginView.findViewById(ViewIds.btn_login);
		loginBtn.setText(loginLabel);
		int textSizeMediumPx=(int)DimensionTextUtility.scaleDp(activity, textSizeMedium);
		loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeMediumPx);
		loginBtn.setOnClickListener(new LoginClickListener(this));
		
		TextView textForgetPw=(TextView)loginView.findViewById(ViewIds.text_forget_pw);
		textForgetPw.setText(forgetPwLabel);
		int textSizeSmall=(int)DimensionTextUtility.scaleDp(activity, textSizeSmall2);
		textForgetPw.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeSmall);
		
		TextView chooseItem=(TextView)loginView.findViewById(ViewIds.choose_item);
		chooseItem.setText(chooseItemLabel);
		chooseItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeSmall);
		
		//layout_item1 布局元素信息 起點
		RelativeLayout layoutItem1=(RelativeLayout)loginView.findViewById(ViewIds.layout_item1);
		// The whole quick-register row is clickable, not only its icon or label.
		layoutItem1.setOnClickListener(new RegisterEntryClickListener(this));
		
		ImageView reg_icon1=(ImageView)loginView.findViewById(ViewIds.image_reg_icon1);
		TextView reg_dec=(TextView) loginView.findViewById(ViewIds.text_reg_dec1);
		
		reg_icon1.setImageDrawable(activity.getResources().getDrawable(DrawableIds.guba_reg_icon1));
		reg_icon1.getLayoutParams().height=iconH;
		reg_icon1.getLayoutParams().width=iconH;
		reg_dec.setText(quickRegisterLabel);
		reg_dec.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge);
		
		//layout_item1 布局元素信息 終點

		return loginView;
	}
	
	/**
	 * Called on the worker thread from LoginRequestTask; HttpTask.run is called directly, so no
	 * further thread is started here.
	 */
	final void login(){
		
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.url = "http://10.1.99.149"+"/action/user";
		// Two header pairs, each row holding the header name then its value.
		httpRequest.headers = new String[2][2];
		httpRequest.headers[0][0] = "platform";
		httpRequest.headers[0][1] = "android";
		httpRequest.headers[1][0] = "device";
		httpRequest.headers[1][1] = "phone";

		try {

			// Builds a body of the form
			// {"action":"login","param":{"ma":account,"mp":password,"code":...}}.
			JSONObject json=new JSONObject();
			json.put("action", "login");
			JSONObject param=new JSONObject();
			param.put("ma", account);
			param.put("mp", password);
			param.put("code", "APP_CODE_PLACEHOLDER");

			Log.d(logTag, "XXXXXXXXX mtk_n "+account);
			json.put("param", param);
			
			// getBytes() encodes the JSON text with the platform default charset.
			httpRequest.body = String.valueOf(json).getBytes();
			httpRequest.listener =loginCallback;
			httpRequest.bodyType = 1;
			httpRequest.responseType = 2;

			new HttpTask(httpRequest).run();
		

		} catch (JSONException e1) {
			
			// On a JSON error only the trace is printed; no request is sent and LoginCallback6 is
			// never called.
			e1.printStackTrace();
		}
		
		
	}

}
