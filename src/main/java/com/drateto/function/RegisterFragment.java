/*
 * Quick-register screen: builds a custom action bar and a form with account, nickname, password
 * and confirm-password fields. RegisterSubmitClickListener copies the fields into account,
 * password and nickName and, when the confirmation matches, starts a thread running registerTask,
 * which calls register(). register() sends an add request carrying those values plus fixed profile
 * defaults. RegisterCallback then posts successTask or failureTask through handler. createDialog
 * builds the alerts used for a mismatch and for a failure, and their OK button clears the password
 * fields.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

	private View registerView;
	
	private final String logTag="Guba_Register";
	private final String tokenKey="GUBA_id_pw_token";
	/**
	 * Holds the dialog that RegisterFailureTask creates and shows.
	 */
	AlertDialog dialog;
	
	private final String titleLabel="快速註冊";
	private final String accountLabel="帳號";
	private final String pwLabel="密碼";
	private final String pwConfirmLabel="密碼";
	private final String nickLabel="暱稱";
	
	private String nameHint = "請輸入英文4~8個字元";
	private String pwHint = "請輸入英文6~10個字元";
	private String pwConfirmHint = "請再次輸入密碼";
	private String nickHint = "請輸入您的暱稱";

	private final int textSizeLarge3=16;
	private final int textSizeSmall3=12;
	private final int textSizeMedium2=18;
	
	private final int buttonWidth=200;
	
	/**
	 * Package-private so the listeners and tasks can read and clear them; set in onCreateView.
	 */
	EditText nameEdit;
	EditText idEdit;
	EditText pwEdit;
	EditText pwConfirmEdit;
	/**
	 * Created when the fragment is constructed, so posted tasks run on that thread's looper;
	 * RegisterCallback uses it to hand dialog and navigation work to that thread.
	 */
	Handler handler=new Handler();
	
	/**
	 * Filled by RegisterSubmitClickListener before the request thread starts, then read by
	 * register() and RegisterCallback.
	 */
	String account="";
	String nickName="";
	String password="";
	
	/**
	 * Profile values sent unchanged with every registration; no form field sets them.
	 */
	private String role="user";
	private String photo="";
	private String sex ="N";
	private String birthday="1978/03/15";
	private String mobile="1300000000";
	private String email = "service@service.example";
	private String qq ="";
	private String weibo = "";
	private String province = "0";
	private String city= "01";
	private String address = "XXXXXX";
	private String job = "12";
	private String question = "XXXXXX";
	private String answer =  "XXXXXX";
	private String privacy =  "0";
	private String remindComment = "0";
	private String remindTalkMe = "0";
	private String remindAddFans =  "0";
	
	/**
	 * Set by RegisterCallback from the server message just before failureTask is posted.
	 */
	String errorMessage="";
	
	/**
	 * Both run through handler; successTask is posted with a 3000 ms delay.
	 */
	Runnable successTask=new RegisterSuccessTask(this);
	Runnable failureTask=new RegisterFailureTask(this);
	
	/**
	 * A new Thread wraps this same Runnable for each submit whose passwords match.
	 */
	final Runnable registerTask=new RegisterRequestTask(this);
	
	private ResultListener registerCallback=new RegisterCallback(this);

	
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

		Button btnLeft = (Button) actionBarViewV3
				.findViewWithTag("BtnLeft");
		btnLeft.setText(props.getProperty("BACK", ""));
		View btnRight = actionBarViewV3
				.findViewWithTag("BtnRight");
		btnRight.setVisibility(View.GONE);
		TextView tv = (TextView) actionBarViewV3
				.findViewWithTag("Text");

		btnLeft.setOnClickListener(new RegisterBackClickListener(this));
		tv.setTextColor(Color.WHITE);
		tv.setText(titleLabel);

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarViewV3);

		registerView=inflater.inflate(LayoutIds.guba_register, null);
		 
		TextView t_name =(TextView)registerView.findViewById(ViewIds.text_name);
		t_name.setText(accountLabel);
		t_name.setTextColor(Color.WHITE);
		
		TextView t_pw2 =(TextView)registerView.findViewById(ViewIds.text_pw);
		t_pw2.setText(pwLabel);
		t_pw2.setTextColor(Color.WHITE);
		
		// The confirm label reuses the password label text and is grey, while the other labels are
		// white.
		TextView t_pw=(TextView)registerView.findViewById(ViewIds.text_pw2);
		t_pw.setText(pwConfirmLabel);
		t_pw.setTextColor(Color.GRAY);
		
		TextView t_id=(TextView)registerView.findViewById(ViewIds.text_id);
		t_id.setText(nickLabel);
		t_id.setTextColor(Color.WHITE);
				
		nameEdit=(EditText)registerView.findViewById(ViewIds.edit_name);
		nameEdit.setHint(nameHint);
		nameEdit.setHintTextColor(Color.GRAY);
		nameEdit.setTextColor(Color.GRAY);
		
		idEdit=(EditText)registerView.findViewById(ViewIds.edit_id);
		
		idEdit.setHint(nickHint);
		idEdit.setHintTextColor(Color.GRAY);
		idEdit.setTextColor(Color.GRAY);
		
		pwEdit=(EditText)registerView.findViewById(ViewIds.edit_pw);
		pwEdit.setHint(pwHint);
		pwEdit.setHintTextColor(Color.GRAY);
		pwEdit.setTextColor(Color.GRAY);
		
		pwConfirmEdit=(EditText)registerView.findViewById(ViewIds.edit_pw2);
		pwConfirmEdit.setHint(pwConfirmHint);
		pwConfirmEdit.setHintTextColor(Color.GRAY);
		pwConfirmEdit.setTextColor(Color.GRAY);
		
		// Sizes are applied in pixels with COMPLEX_UNIT_PX so the scaleDp result is not scaled
		// again.
		int textSizeLarge=(int)DimensionTextUtility.scaleDp(activity, textSizeLarge3);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge);
		idEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge);
		pwEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge);
		pwConfirmEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeLarge);
		
		nameEdit.setSingleLine();
		idEdit.setSingleLine();
		pwEdit.setSingleLine();
		pwConfirmEdit.setSingleLine();

		// Masks both password fields.
		pwConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		pwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		Button registerBtn=(Button) registerView.findViewById(ViewIds.btn_reg);
		
		int textSizeMediumPx=(int)DimensionTextUtility.scaleDp(activity, textSizeMedium2);
		registerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizeMediumPx);
		
		// Fixed width: 200 dp converted to pixels by scaleDp.
		int buttonWidthPx=(int)DimensionTextUtility.scaleDp(activity, buttonWidth);
		registerBtn.getLayoutParams().width=buttonWidthPx;
		
		registerBtn.setOnClickListener(new RegisterSubmitClickListener(this));

		return registerView;
	}
	
	/**
	 * Builds the dialog but does not show it; callers call show(). Its only button clears pwEdit
	 * and pwConfirmEdit through DialogOkClickListener.
	 */
	AlertDialog createDialog(String dlgTitle,String showStr) {

		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(
				activity);
		alertDlgBuilder.setTitle(dlgTitle);
		alertDlgBuilder.setMessage(showStr);

		alertDlgBuilder.setPositiveButton("確定", new DialogOkClickListener(this));

		return alertDlgBuilder.create();
	}
	
	/**
	 * Called on the worker thread from RegisterRequestTask; HttpTask.run is called directly, so no
	 * further thread is started here.
	 */
	final void register() {

		HttpRequest httpRequest = new HttpRequest();
		httpRequest.url = "http://10.1.99.149"+"/action/user";
		httpRequest.headers = new String[2][2];
		httpRequest.headers[0][0] = "platform";
		httpRequest.headers[0][1] = "android";
		httpRequest.headers[1][0] = "device";
		httpRequest.headers[1][1] = "phone";

		try {

			// Builds a body of the form {"action":"add","param":{...}}, with ma, mp and nick_name
			// from the form and the remaining keys from the defaults above.
			JSONObject json=new JSONObject();
			json.put("action", "add");
			JSONObject param=new JSONObject();
			param.put("ma", account);
			param.put("mp", password);
			param.put("nick_name", nickName);
			param.put("role", role);
			param.put("photo", photo);
			param.put("sex", sex);
			param.put("birthday", birthday);
			param.put("mobile", mobile);
			param.put("email", email);
			param.put("qq", qq);
			param.put("weibo", weibo);
			param.put("province", province);
			param.put("city", city);
			param.put("address", address);
			param.put("job", job);
			param.put("question", question);
			param.put("answer", answer);
			param.put("privacy", privacy);
			param.put("remind_comment", remindComment);
			param.put("remind_talk_me", remindTalkMe);
			param.put("remind_add_fans", remindAddFans);

			json.put("param", param);
			
			Log.d(logTag," send Tele action = add ma = "+account+" nick_name = "+nickName);
			httpRequest.body = String.valueOf(json).getBytes();
			// The response goes to RegisterCallback, which chooses between the success and failure
			// tasks.
			httpRequest.listener =registerCallback;
			httpRequest.bodyType = 1;
			httpRequest.responseType = 2;

			new HttpTask(httpRequest).run();
		

		} catch (JSONException e1) {
			
			// On a JSON error nothing is sent and neither task is posted, so the form stays as it
			// was.
			e1.printStackTrace();
		}
		
		
	}

}
