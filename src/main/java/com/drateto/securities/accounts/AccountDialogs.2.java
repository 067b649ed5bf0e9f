package com.drateto.securities.accounts;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.model.ForwardId;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.object.WebButton;
import com.drateto.securities.phone.login.ITPLoginHelper;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class AccountDialogs implements SurfaceHolder.Callback {
	protected final String tag;
	private final int modeTwo;

	ACCInfo accInfo;
	Activity activity;
	private TextView progressText;
	ImageView previewImage;
	private SurfaceHolder surfaceHolder;
	Camera camera;
	Camera.PictureCallback pictureCallback;
	ArrayList<byte[]> photoBuffers;

	private RelativeLayout rootLayout;
	public List<WebButton> webButtons;

	AccountWebCommand webCommand;

	public StringCallback pageHandler;
	public PageStack accountsCallback;
	AccountCallback accountListener;
	public PageFinishedCallback commandHandler;
	DialogBuilderFactory accountCallback;
	AccountOperationListener listener;

	public boolean autoSubmit;
	public boolean batchEnabled;
	boolean keepPageRequested, isLoading;
	int timeoutMillis;

	String lastCommand;
	String formCommand;
	String formScriptName;
	String phoneImei;
	String brokerCode;
	long timestamp;
	String serialNumber;

	UserGroup userGroup;
	private AccountsObject accountsObject;
	private AccountVariable accountVariable;
	private ITPLoginHelper loginHelper;
	private FingerTouchHelper accountGroup;
	Handler handler;

	protected DratetoWebView webView;

	// Dispatches a "$"-prefixed command coming from the account web page.
	public void doAction(String paramString, boolean paramBoolean)
	{
		DratetoLog.debug("AccountWebView::do$Action(" + paramString + "," + paramBoolean + ")");
		this.webCommand = null;

		try
		{
			if (this.accInfo.getTpProdId().equals("CSC"))
				this.webCommand = WebCommandParser.parseCommand(paramString);
		}
		catch (Exception localException1)
		{
			localException1.printStackTrace();
			this.webCommand = null;
		}

		String[] arrayOfString;
		StringBuffer localStringBuffer;
		if ((paramString.startsWith("$SS")) || (paramString.startsWith("$SP")) || (paramString.startsWith("$FSEX")) || (paramString.startsWith("$FS")) || (paramString.startsWith("$GS")) || (paramString.startsWith("$ES"))
				|| (paramString.startsWith("$EP")))
		{
			UserInfo localUserInfo = this.userGroup.getCurrentUserInfo();

			if (!AccountHelper.checkAccountAndPrompt(this.activity, localUserInfo, AccountHelper.AccountType.fromPrefix(paramString), this.accountListener, this.accountCallback))
				return;
			arrayOfString = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")).split(",");
			arrayOfString[0] = SecurityUtil.replaceLineBreak(arrayOfString[0], "\n");
			arrayOfString = padArray(arrayOfString, 8);

			if (this.webCommand != null)
				this.webCommand.getAccountInfo().params = arrayOfString;

			if (paramString.startsWith("$SS"))
			{
				if (arrayOfString[5].equals("Y"))
					showAccountsDialog(arrayOfString, false);
				else if (arrayOfString[5].equals("N"))
				{
					String[] arrayOfString1 = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new DeleteOrChangeVolumeListener(this, arrayOfString)).show();
				}
			}
			else if (paramString.startsWith("$SP"))
			{
				String[] arrayOfString1;
				if ((arrayOfString[5].equals("Y")) && (arrayOfString[6].equals("Y")) && (arrayOfString[7].equals("Y")))
				{
					arrayOfString1 = new String[] { "刪單", "改量", this.accInfo.getMessage("ORDER_ALERTPRICE_MENU") };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ActionChoiceListener(this, arrayOfString)).show();
				}
				else if ((arrayOfString[5].equals("Y")) && (arrayOfString[6].equals("Y")))
				{
					arrayOfString1 = new String[] { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ItemChoiceClickListener(this, arrayOfString)).show();
				}
				else if ((arrayOfString[5].equals("Y")) && (arrayOfString[7].equals("Y")))
				{
					arrayOfString1 = new String[] { "刪單", this.accInfo.getMessage("ORDER_ALERTPRICE_MENU") };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ItemChoiceNotifyClickListener(this, arrayOfString)).show();
				}
				else
				{
					showAccountsDialog(arrayOfString, true);
				}
			}
			else if (paramString.startsWith("$GS"))
			{
				if (arrayOfString[4].equals("Y"))
				{
					View localView1 = createDeleteConfirmView(arrayOfString, false);

					if (localView1 != null)
						submitOrder(arrayOfString, localView1);
					else
						showDeleteVolSimple(arrayOfString);
				}
				else if (arrayOfString[4].equals("N"))
				{
					String[] arrayOfString1 = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ViewOrFallbackClickListener(this, arrayOfString)).show();
				}
			}
			else if (paramString.startsWith("$ES"))
			{
				if (arrayOfString[3].equals("Y"))
					showDeleteVolChecked(arrayOfString, false);
				else if (arrayOfString[3].equals("N"))
				{
					String[] arrayOfString1 = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ActionChoiceClickListener(this, arrayOfString)).show();
				}
			}
			else if (paramString.startsWith("$EP"))
			{
				if ((arrayOfString[3].equals("Y")) && (arrayOfString[4].equals("Y")))
				{
					String[] arrayOfString1;
					if ((TPParameters.getInstance().getTrade2703() == 1) && (arrayOfString[5].equals("Y")))
						arrayOfString1 = new String[] { "刪單", "改量", "改價" };
					else
						arrayOfString1 = new String[] { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ActionChoiceWithNotifyClickListener(this, arrayOfString)).show();
				}
				else if ((arrayOfString[3].equals("Y")) && (arrayOfString[4].equals("N")))
				{
					if ((TPParameters.getInstance().getTrade2703() == 1) && (arrayOfString[5].equals("Y")))
					{
						String[] arrayOfString1 = { "刪單", "改價" };
						createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ActionDialogListener(this, arrayOfString)).show();
					}
					else
					{
						showDeleteVolChecked(arrayOfString, true);
					}
				}
			}
			else if (paramString.startsWith("$FSEX"))
			{
				String str;
				if ((str = arrayOfString[3]) != null)
				{
					String[] arrayOfString1 = new String[str.length()];
					String[] arrayOfString2 = new String[str.length()];

					// Each character of the flag string is one available action.
					for (int i = 0; i < str.length(); i++)
					{
						switch (str.charAt(i))
						{
						case 'S':
							arrayOfString2[i] = "改量";
							break;
						case 'D':
							arrayOfString2[i] = "刪單";
							break;
						case 'R':
							arrayOfString2[i] = "執行";
							break;
						case 'I':
							arrayOfString2[i] = "暫停";
							break;
						case 'P':
							arrayOfString2[i] = "改價";
							break;
						default:
							break;
						}

						arrayOfString1[i] = String.valueOf(str.charAt(i));
					}

					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString2, new StatusDialogListener(this, arrayOfString1, arrayOfString)).show();
				}
			}
			else if (arrayOfString[3].equals("Y"))
			{
				if ((!(arrayOfString[6].equals("ROD"))) && (!(arrayOfString[6].equals(""))) || (TPParameters.getInstance().getTrade2013() != 1))
				{
					View localView2 = createDeleteConfirmView(arrayOfString, false);
					if (localView2 != null)
						confirmOrder(arrayOfString, localView2);
					else
						showDeleteOrderDialog(arrayOfString, false);
				}
				else
				{
					String[] arrayOfString1 = { "刪單", "改價" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ModeDialogListener(this, arrayOfString)).show();
				}
			}
			else if (arrayOfString[3].equals("N"))
			{
				if (((arrayOfString[6].equals("ROD")) || (arrayOfString[6].equals(""))) && (TPParameters.getInstance().getTrade2013() == 1))
				{
					String[] arrayOfString1 = { "刪單", "改量", "改價" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ThreeChoiceDialogListener(this, arrayOfString)).show();
				}
				else
				{
					String[] arrayOfString1 = { "刪單", "改量" };
					createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("MSG_FUNC")).setItems(arrayOfString1, new ThreeChoiceDialogListener(this, arrayOfString)).show();
				}
			}

		}
		else if (paramString.startsWith("$FORM"))
		{
			this.formCommand = SecurityUtil.fillFormParameters(paramString, UserGroup.getInstance().getCurrentUserInfo());
			String str1;
			int i;

			if ((i = paramString.indexOf("*")) > -1)
			{
				this.formScriptName = paramString.substring(i + 1, paramString.indexOf("]", i));
				str1 = "javascript:" + this.formScriptName + "()";
				this.webView.loadUrl(str1);
			}
			else
			{
				submitRequest(paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")), "");
			}
		}
		else if ((paramString.startsWith("$SO")) || (paramString.startsWith("$SY")) || (paramString.startsWith("$FO")) || (paramString.startsWith("$GO")) || (paramString.startsWith("$EO")) || (paramString.startsWith("$ST(")))
		{
			arrayOfString = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")).split(",");

			if (paramString.startsWith("$SOEX"))
			{
				String[] arrayOfString2 = new String[8];
				arrayOfString2[0] = arrayOfString[2];
				arrayOfString2[1] = arrayOfString[3];
				arrayOfString2[2] = arrayOfString[4];
				arrayOfString2[3] = arrayOfString[5];
				arrayOfString2[4] = arrayOfString[6];

				if (arrayOfString.length > 7)
					arrayOfString2[5] = arrayOfString[7];
				else
					arrayOfString2[5] = "";
				arrayOfString2[6] = arrayOfString[0];
				arrayOfString2[7] = arrayOfString[1];

				notifyForward(ForwardId.StockOrder, arrayOfString2);
			}
			else if (paramString.startsWith("$SO"))
			{
				notifyForward(ForwardId.StockOrder, arrayOfString);
			}
			else if (paramString.startsWith("$SY"))
			{
				notifyForward(ForwardId.StockDayTradeOrder, arrayOfString);
			}
			else if (paramString.startsWith("$ST("))
			{
				notifyForward(ForwardId.StockDayTradeDefaultPriceOrder, arrayOfString);
			}
			else if (paramString.startsWith("$GO"))
			{
				notifyForward(ForwardId.SubBrokerageOrder, arrayOfString);
			}
			else if (paramString.startsWith("$EOEX"))
			{
				String[] arrayOfString2 = new String[10];
				arrayOfString2[0] = arrayOfString[1];
				arrayOfString2[1] = arrayOfString[2];
				arrayOfString2[2] = arrayOfString[3];
				arrayOfString2[3] = arrayOfString[4];
				arrayOfString2[4] = arrayOfString[5];
				arrayOfString2[5] = "";

				// Left-pad to seven digits.
				if (arrayOfString.length > 6)
				{
					String str2 = "0000000" + arrayOfString[6];
					arrayOfString2[6] = str2.substring(str2.length() - 7);
				}

				if (arrayOfString.length > 7)
					arrayOfString2[7] = arrayOfString[7];

				if ((TextUtils.isEmpty(arrayOfString2[7])) || (!(arrayOfString2[7].equals("C"))) && (!(arrayOfString2[7].equals("P"))))
					arrayOfString2[8] = "";
				else
					arrayOfString2[8] = ".IO";
				arrayOfString2[9] = arrayOfString[0];
				notifyForward(ForwardId.OverseasFuturesOrder, arrayOfString2);
			}
			else if (paramString.startsWith("$EO"))
			{
				if (arrayOfString.length < 7)
				{
					notifyForward(ForwardId.OverseasFuturesOrder, arrayOfString);
				}
				else
				{
					String[] arrayOfString2 = new String[9];
					arrayOfString2[0] = arrayOfString[0];
					arrayOfString2[1] = arrayOfString[1];
					arrayOfString2[2] = arrayOfString[2];
					arrayOfString2[3] = arrayOfString[3];
					arrayOfString2[4] = arrayOfString[4];
					arrayOfString2[5] = "";

					// Left-pad to seven digits.
					String str1 = "0000000" + arrayOfString[5];
					arrayOfString2[6] = str1.substring(str1.length() - 7);
					arrayOfString2[7] = arrayOfString[6];

					if ((TextUtils.isEmpty(arrayOfString2[7])) || (!(arrayOfString2[7].equals("C"))) && (!(arrayOfString2[7].equals("P"))))
						arrayOfString2[8] = "";
					else
						arrayOfString2[8] = ".IO";
					notifyForward(ForwardId.OverseasFuturesOrder, arrayOfString2);
				}
			}
			else
			{
				notifyForward(ForwardId.FuturesOptionsOrder, arrayOfString);
			}
		}
		else if ((paramString.startsWith("$DO")) || (paramString.startsWith("$DS")) || (paramString.startsWith("$DOEX")) || (paramString.startsWith("$DSEX")) || (paramString.startsWith("$GDOEX")) || (paramString.startsWith("$GDSEX")) || (paramString.startsWith("$EDOEX")) || (paramString.startsWith("$EDSEX")))
		{
			if (paramBoolean)
				this.keepPageRequested = true;

			arrayOfString = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")).split(",");

			if (this.webCommand != null)
				this.webCommand.getAccountInfo().params = arrayOfString;

			if (paramString.startsWith("$DOEX"))
				showWithdrawDialog(arrayOfString);
			else if (paramString.startsWith("$DO"))
				showAmountInputDialog(arrayOfString);
			else if (paramString.startsWith("$GDOEX"))
				showGroupWithdrawDialog(arrayOfString);
			else if (paramString.startsWith("$GDSEX"))
				showWithdrawCancelGdEx(arrayOfString);
			else if (paramString.startsWith("$DSEX"))
				showWithdrawCancelDsEx(arrayOfString);
			else if (paramString.startsWith("$DS"))
				showWithdrawCancel(arrayOfString);
			else if (paramString.startsWith("$EDOEX"))
				showEditWithdrawDialog(arrayOfString);
			else if (paramString.startsWith("$EDSEX"))
				showWithdrawCancelDsExAlt(arrayOfString);
		}
		else if ((paramString.startsWith("$AO")) || (paramString.startsWith("$NAO")) || (paramString.startsWith("$AS")) || (paramString.startsWith("$NAS")) || (paramString.startsWith("$IS")))
		{
			UserInfo localUserInfo = this.userGroup.getCurrentUserInfo();
			if (!AccountHelper.checkAccountAndPrompt(this.activity, localUserInfo, AccountHelper.AccountType.fromPrefix(paramString), this.accountListener, this.accountCallback))
			{
				if (this.accInfo.subscription_caaply)
				{
					TPLoginInfo localTPLoginInfo = new TPLoginInfo();
					localTPLoginInfo.SN = this.serialNumber;
					localTPLoginInfo.TimeMargin = this.timestamp;
					localTPLoginInfo.PhoneIMEI = this.phoneImei;
					new LoginProcessor(this.loginHelper, localTPLoginInfo, this.accountGroup).checkPostLoginStatus();
				}

			}
			else
			{
				arrayOfString = paramString.substring(paramString.indexOf("(") + 1, paramString.length()).split(",");
				arrayOfString[(arrayOfString.length - 1)] = arrayOfString[(arrayOfString.length - 1)].replace(")", "");

				if (this.webCommand != null)
					this.webCommand.getAccountInfo().params = arrayOfString;
				if (paramString.startsWith("$NAO"))
					showAccountList(arrayOfString);
				else if (paramString.startsWith("$AO"))
				{
					if (this.batchEnabled)
						showPasswordDialog(arrayOfString);
				}
				else if (paramString.startsWith("$NAS"))
					showPasswordCheck(arrayOfString);
				else if (paramString.startsWith("$AS"))
					showCancelCheck(arrayOfString);
				else if (paramString.startsWith("$IS"))
					showOrderCancelConfirm(arrayOfString);
			}
		}
		else if (paramString.startsWith("$INFO"))
		{
			if (paramBoolean)
			{
				String str1 = URLDecoder.decode(paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")));
				this.handler.sendMessage(this.handler.obtainMessage(1, this.accInfo.getMessage(str1)));
			}
			else
			{
				String str1 = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")"));
				arrayOfString = new String[] { str1.substring(0, str1.indexOf(",")), str1.substring(str1.indexOf(",") + 1) };
				DratetoWebView localDratetoWebView = new DratetoWebView(this.activity);
				localStringBuffer = new StringBuffer();
				localStringBuffer.append("<html>").append(loadCssText()).append(arrayOfString[1]).append("</body></html>");
				localDratetoWebView.loadDataWithBaseURL("about:blank", localStringBuffer.toString(), "text/html", "utf-8", null);
				createDialogBuilder(this.activity).setTitle(arrayOfString[0]).setView(localDratetoWebView).setPositiveButton("關　閉", null).show();
			}

		}
		else if (paramString.startsWith("$URL"))
		{
			handleRedirect(paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")).split(","));
		}
		else if (paramString.startsWith("$CANCEL"))
		{
			notifyForward(ForwardId.back, null);
		}
		else if (paramString.startsWith("$END"))
		{
			notifyForward(ForwardId.account, null);
		}
		else if (paramString.startsWith("$UPPAGE"))
		{
			notifyForward(ForwardId.historyBack, null);
		}
		else if (paramString.startsWith("$STOCK"))
		{
			String str1 = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")"));
			notifyForward(ForwardId.RtDiagram, str1);
		}
		else if (paramString.startsWith("$GEN"))
		{
			String str1 = URLDecoder.decode(paramString);
			showGenDialog(str1.substring(str1.indexOf("(") + 1, str1.lastIndexOf(")")));
		}
		else if (paramString.startsWith("$SCRIPT"))
		{
			executeJavascript(paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")));
		}
		else if (paramString.startsWith("$RANGE"))
		{
			arrayOfString = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")")).split(",");
			Object localObject;
			EditText localEditText = new EditText(this.activity);
			localEditText.setInputType(2);
			localEditText.setText(arrayOfString[3]);
			this.lastCommand = arrayOfString[4];
			localObject = arrayOfString[2];
			createDialogBuilder(this.activity).setTitle(arrayOfString[0]).setView(localEditText).setPositiveButton(this.accInfo.getMessage("OK"), new PageNumberDialogListener(this, localEditText, (String)localObject)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
		}
		else if (paramString.startsWith("$CALENDAR"))
		{
			String str1 = paramString.substring(paramString.indexOf("(") + 1, paramString.lastIndexOf(")"));
			this.pageHandler.onResult(str1);
		}
		else if (paramString.startsWith("$PHOTO1"))
		{
			if (!(checkCertificateExists()))
				return;

			String str1 = URLDecoder.decode(paramString);
			arrayOfString = str1.substring(str1.indexOf("(") + 1, str1.lastIndexOf(")")).split(",");
			createDialogBuilder(this.activity).setTitle("訊息").setMessage(arrayOfString[3]).setPositiveButton(this.accInfo.getMessage("OK"), new CameraCaptureDialogListener(this, arrayOfString)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
		}
		else if (paramString.startsWith("$PHOTO"))
		{
			if (!(checkCertificateExists()))
				return;

			String str1 = URLDecoder.decode(paramString);
			arrayOfString = str1.substring(str1.indexOf("(") + 1, str1.lastIndexOf(")")).split(",");
			createDialogBuilder(this.activity).setTitle("訊息").setMessage(arrayOfString[3]).setPositiveButton(this.accInfo.getMessage("OK"), new ImageSelectDialogListener(this, arrayOfString)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
		}
	}

	private void notifyForward(ForwardId paramForwardId, Object paramObject)
	{
		if (this.listener != null)
			this.listener.onResult(paramForwardId, paramObject);
	}

	private void showPasswordDialog(String[] paramArrayOfString)
	{
		UserInfo localUserInfo = this.userGroup.getCurrentUserInfo();
		LayoutInflater localLayoutInflater = LayoutInflater.from(this.activity);
		View localView = localLayoutInflater.inflate(LayoutIds.accounts_web_check, null);
		((TextView)localView.findViewById(ResourceIds.TV_Data)).setText(paramArrayOfString[0]);
		CheckBox localCheckBox = (CheckBox)localView.findViewById(ResourceIds.CB_TPWD);
		EditText localEditText;
		if (this.accInfo.isLongTouchShowPw)
		{
			localView.findViewById(ResourceIds.ET_TPWD).setVisibility(8);
			localView.findViewById(ResourceIds.et_show_mp_eye).setVisibility(0);
			localEditText = (EditText)localView.findViewById(ResourceIds.et_show_mp);
			bindShowPasswordEye(localView);
		}
		else
		{
			localEditText = (EditText)localView.findViewById(ResourceIds.ET_TPWD);
		}
		if (this.brokerCode.equals("ESUN"))
			localEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		if ((TPParameters.getInstance().getCaPwd() == 0) && ((TPParameters.getInstance().getTPwd() == 0) || (this.accInfo.getTpProdId().equals("SUN"))))
		{
			((LinearLayout)localView.findViewById(ResourceIds.LinearLayout02)).setVisibility(8);
		}
		else if (TPParameters.getInstance().getTPwd() == 1)
		{
			if (!(localUserInfo.getCAMP().equals("")))
			{
				localEditText.setText(localUserInfo.getCAMP());
				localCheckBox.setChecked(true);
			}
		}
		else if (TPParameters.getInstance().getCaPwd() != 0)
		{
			((TextView)localView.findViewById(ResourceIds.TV_TPWD)).setText(this.accInfo.getMessage("CA_DIALOG_PW_TITLE"));
			localEditText.setHint(this.accInfo.getMessage("CA_MP"));
			if (!(localUserInfo.getCAMP().equals("")))
			{
				localEditText.setText(localUserInfo.getCAMP());
				localCheckBox.setChecked(true);
				if (TPParameters.getInstance().getCaPwd() == 2)
					((LinearLayout)localView.findViewById(ResourceIds.LinearLayout02)).setVisibility(8);
			}
		}
		if (checkCertificateMatch())
			createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("AO_TITLE")).setView(localView).setPositiveButton(this.accInfo.getMessage("OK"), new TradeConfirmListener(this, localEditText, localUserInfo, localCheckBox, paramArrayOfString)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
	}

	private String stripPrefix(String paramString)
	{
		if (paramString.indexOf("]") != -1)
			paramString = paramString.substring(paramString.indexOf("]") + 1);
		else if (paramString.indexOf("{") != -1)
			paramString = paramString.substring(paramString.indexOf("}") + 1);
		return paramString;
	}

	private void showAccountList(String[] paramArrayOfString)
	{
		if (!(checkCertificateMatch()))
			return;

		List localList = this.userGroup.getCurrentUserInfo().getSCDetails();
		if ((localList == null) || (localList.size() == 0))
		{
			this.handler.sendMessage(this.handler.obtainMessage(1, this.accInfo.getMessage("ERR_SULIST_NULL")));
			return;
		}

		String[] arrayOfString = new String[localList.size()];

		for (int i = 0; i < localList.size(); i++)
			arrayOfString[i] = (((UserDetailInfo)localList.get(i)).getBid() + "-" + ((UserDetailInfo)localList.get(i)).getAc());
		if (arrayOfString.length == 1)
			showAccountSelect(arrayOfString[0], paramArrayOfString);
		else
			createDialogBuilder(this.activity).setTitle("帳號選擇").setItems(arrayOfString, new OptionSelectListener(this, arrayOfString, paramArrayOfString)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
	}

	private void showAccountSelect(String paramString, String[] paramArrayOfString)
	{
		LayoutInflater localLayoutInflater = LayoutInflater.from(this.activity);
		View localView = localLayoutInflater.inflate(LayoutIds.accounts_web_check, null);
		((TextView)localView.findViewById(ResourceIds.TV_Data)).setText(paramArrayOfString[0]);

		LinearLayout localLinearLayout = (LinearLayout)localView.findViewById(ResourceIds.LinearLayout02);
		((ViewGroup)localLinearLayout.getParent()).removeView(localLinearLayout);

		String[] arrayOfString = paramString.split("-");
		createDialogBuilder(this.activity).setTitle(this.accInfo.getMessage("AO_TITLE")).setView(localView).setPositiveButton(this.accInfo.getMessage("OK"), new TradeSubmitListener(this, paramArrayOfString, arrayOfString)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
	}
}
