package com.drateto.securities.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.DrawableRes;
import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.model.AccountWebCommand;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.widget.DratetoWebView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Owns the camera while the photo dialog is open: it is opened in surfaceCreated and released in
 * surfaceDestroyed.
 */
public class AccountDialogs implements SurfaceHolder.Callback {
	protected final String tag;

	private RelativeLayout rootLayout;// 主要 root
	protected DratetoWebView webView;

	Activity activity;
	private final int modeOne;
	private final int modeTwo;
	private final int modeFour;
	private final int modeFive;
	private final int modeThirteen;
	String appVersion, accountCode, accountType, accountName;
	String accountNo, branchCode;

	UserGroup userGroup;
	ACCInfo accInfo;
	String brokerCode;
	long timestamp;
	String pageSuffix, htmlHead, styleText;

	Camera camera;
	private SurfaceHolder surfaceHolder;
	ImageView previewImage;
	ArrayList<byte[]> photoBuffers;

	boolean isLoading;
	int timeoutMillis;
	
	public boolean autoSubmit;
	public PageStack accountsCallback;
	AccountWebCommand webCommand;
	Handler handler;
	
	
	/**
	 * 下單時確認密碼的對話窗
	 * 
	 * @param arrIn 資料
	 */
	public void confirmOrder(String arrIn[], View vi) {
		String passwordKey = SecurityUtil.buildKey("TWPD", userGroup.getUserInfo().getId());
		CheckBox cb = (CheckBox) vi.findViewById(ResourceIds.CB_TPWD);
		EditText et;
		if(accInfo.isLongTouchShowPw) {
			et = (EditText) vi.findViewById(ResourceIds.et_show_mp);
		} else {
			et = (EditText) vi.findViewById(ResourceIds.ET_TPWD);
		}
		
		if(brokerCode.equals("ESUN")) {
			// This broker code limits the password to 10 characters.
			et.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
		}
		
		boolean passwordSaved = CertManager.isPasswordSaved(activity, userGroup.getUserInfo().getId());
		// The && binds tighter than ||, so an empty password is rejected when a certificate is set
		// and no password is saved, or whenever the password type is non-zero.
		if(	TPParameters.getInstance().getCertType() != 0 && !passwordSaved
				|| TPParameters.getInstance().getPasswordType() != 0) {// 輸入憑證密碼
			if (et.getText().length() <= 0) {
				handler.sendMessage(handler.obtainMessage(2,
						accInfo.getMessage("A_TPPWD_W")));
				return;
			}
		}

		// The certificate branch is checked first, so when it applies the typed password is never
		// compared with the stored certificate password below.
		if(TPParameters.getInstance().getCertType() != 0 && !passwordSaved) {
			// 依勾選狀態記住或清除密碼
			if (cb != null && cb.isChecked()) {
				CertManager.savePassword(activity, passwordKey, et.getText().toString().getBytes());
			} else {
				CertManager.removePassword(activity, passwordKey);
			}
		}else if (TPParameters.getInstance().getPasswordType() != 0) {
			String plainText = CertManager.getCertPassword(activity,brokerCode, userGroup.getUserInfo().getId());
			if (!et.getText().toString().equals(plainText)) {
				handler.sendMessage(handler.obtainMessage(1,
						accInfo.getMessage("A_CAPWD_W")));
				return;
			}
			if (cb != null && cb.isChecked())
				userGroup.getUserInfo().setCaPassword(et.getText().toString());
		}

		// call trade api 並回傳結果
		TradeInfo info = new TradeInfo();
		info.setBrokerAccount(arrIn[1]);
		info.setStockCode(arrIn[2]);
		info.setOrderSeq(arrIn[4]);
		info.setOrderTime(arrIn[5]);
		if(webCommand!=null)webCommand.fillTradeInfo(info);
		if (et != null)
			info.setPassword(et.getText().toString().trim());
		// This runs after the typed value is set, so a saved password always replaces whatever was
		// typed.
		if(passwordSaved)
			info.setPassword(FileStore.bytesToString(CertManager.loadPassword(activity, SecurityUtil.buildKey("TWPD", userGroup.getUserInfo().getId()))));

			// Only the setPassword line above depends on passwordSaved; despite the indentation,
			// this line and everything after it always run.
			if(TPParameters.getInstance().isDeviceIdEnabled()){
				String alpha = SpinnerLayoutBuilder.build(activity, userGroup.getUserInfo());
				info.setDeviceId(alpha);
			}
			info.setCertSerial(CertificateHelper.getCertSerial(	activity, brokerCode, userGroup.getUserInfo().getId()));
	
			// With a certificate needed: header params present means header signing, otherwise
			// per-broker order signing. Without a certificate, the request is submitted unsigned.
			if(userGroup.getUserInfo().getOrderDetail().needsCertificate()){		// Header 加簽
				if(TPParameters.getInstance().getHeaderParams() != null){
					Hashtable<String, String> beforeSigningXml = TPParameters.getInstance().getHeaderParams();
					beforeSigningXml = SecurityUtil.fillHeaderParams(activity, beforeSigningXml, info,
							userGroup.getUserInfo(), brokerCode, accountType, appVersion, accountName, accountCode, timestamp);

					String signedHeaderXml = "";
					try{
						signedHeaderXml = TPParameters.getInstance().signHeader(beforeSigningXml);
					}catch(Exception ee){
						handler.sendMessage(handler.obtainMessage(1, ee.getMessage()));
						ee.printStackTrace();
					}

					// Header 加簽
					if(!signTradeInfo(info, signedHeaderXml)){
						return;
					}
			
			}else{		// 憑證簽章
				TradeOrder order = new TradeOrder();
				order.setAccount(userGroup.getUserInfo().getOrderDetail().getAccount());
				order.setBranch(userGroup.getUserInfo().getOrderDetail().getBranch());
				order.setCompanyCode(userGroup.getUserInfo().getOrderDetail().getCompanyCode());
				order.setUserId(userGroup.getUserInfo().getId());
				// Upper-casing with Locale.US keeps the comparison independent of the device
				// locale. The DCN check at 263 and the ESUN checks at 112 and 323 compare the raw
				// code case-sensitively.
				if (brokerCode.toUpperCase(Locale.US).equals("CSC")) {
					order.setUserName(userGroup.getUserInfo().getName());
					order.setQuantity(info.getQuantity());
					order.setPrice(info.getPrice());
				} else if (brokerCode.toUpperCase(Locale.US).equals("HNS")) {
					order.setStockCode(arrIn[2]);
					order.setQuantity(info.getQuantity());
					order.setPrice(info.getPrice());
				} else if (brokerCode.toUpperCase(Locale.US).equals("DCN")) {
					order.setQuantity(info.getPrice());
					order.setPrice(info.getQuantity());
					order.setAccount(arrIn[10]);
				} else if (brokerCode.toUpperCase(Locale.US).equals("TCS")) {
					order.setUserName(userGroup.getUserInfo().getName());
					order.setQuantity(info.getPrice());
					order.setPrice(info.getQuantity());
				} else if (brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
					order.setQuantity(arrIn[4]);
					order.setPrice(arrIn[10]);
					order.setAccount(arrIn[11]);
				} else if (brokerCode.toUpperCase(Locale.US).equals("PLS")) {
					order.setMarket(userGroup.getUserInfo().getOrderDetail().getMarket());
					order.setOrderKind(3);
					order.setOrderNo(arrIn[10]);
					order.setStockCode(arrIn[2]);
					// The field is split on "_" into stock, operator, price and type, in that
					// order.
					String txOrderA[]=arrIn[12].split("_");
					if(txOrderA.length>0){
						order.setCondStock(txOrderA[0]);
						order.setCondOperator(txOrderA[1]);
						order.setCondPrice(txOrderA[2]);
						order.setCondType(txOrderA[3]);
					}
					String txOrderB[]=arrIn[13].split("_");
					// With fewer than two parts, the second condition is sent as blanks.
					if(txOrderB.length>1){
						order.setSecondCondStock(txOrderB[0]);
						order.setSecondCondOperator(txOrderB[1]);
						order.setSecondCondPrice(txOrderB[2]);
						order.setSecondCondType(txOrderB[3]);
					}else{
						order.setSecondCondStock("");
						order.setSecondCondOperator("");
						order.setSecondCondPrice("");
						order.setSecondCondType("");
					}
					
					order.setTradeDate(arrIn[14]);				
					order.setTradeTime(arrIn[15]);
					order.setPriceType(arrIn[7]);
					order.setOrderSource(arrIn[16]);
					order.setTradeKind(arrIn[17]);
					order.setPrice(info.getPrice());
					order.setQuantity(info.getQuantity());
					// ROD maps to a single space, FOK to "1" and IOC to "2"; any other value
					// leaves time-in-force unset.
					if(arrIn[6].equals("ROD")){
						order.setTimeInForce(" ");
					}else if(arrIn[6].equals("FOK")){
						order.setTimeInForce("1");
					}else if(arrIn[6].equals("IOC")){
						order.setTimeInForce("2");
					}
				} else if (brokerCode.toUpperCase(Locale.US).equals("MLS")) {
					order.setIdentity(userGroup.getUserInfo().getIdentity());
					// Only "N" marks a new order; any other value leaves the flag unchanged.
					if(arrIn[9].equals("N")){
						order.setNewOrder(true);
					}
					order.setQuantity(arrIn[10]);
					order.setUserName(userGroup.getUserInfo().getName());
					order.setStockCode(arrIn[2]);
					
				}
				
				// The builder reads the order from a static field, so it must be assigned right
				// before buildRequest and is shared by every caller.
				TradeRequestBuilder.rawData = order;
				// Element 0 is the text that gets signed; element 1 becomes the sign data, either
				// raw or Base64 of its UTF-8 bytes, depending on the order format.
				String signingData[]=TradeRequestBuilder.buildRequest(activity,brokerCode, "5", timestamp);
				Base64Codec codec = new Base64Codec();
				info.setCertId(CertHelper.getCertId(activity,brokerCode, userGroup.getUserInfo().getId()));
				info.setCertData(CertHelper.getCertData(activity,brokerCode, userGroup.getUserInfo().getId()));
				info.setCertSerial(CertificateHelper.getCertSerial(activity, brokerCode, userGroup.getUserInfo().getId()));
				if (brokerCode.equals("DCN")) {
					// This writes to the shared TPParameters instance, so order format 0 stays in
					// effect for later calls too.
					TPParameters.getInstance().setOrderFormat(0);
					// For this broker code the cert data goes into the cert id, and the cert id
					// moves to the CA cert id.
					info.setCertId(CertHelper.getCertData(activity,brokerCode, userGroup.getUserInfo().getId()));
					info.setCaCertId(CertHelper.getCertId(activity, brokerCode, userGroup.getUserInfo().getId()));
					info.setSignData(codec.encode(FileStore.encodeUtf8((signingData[1]))));
				} else if(TPParameters.getInstance().getOrderFormat() == 0) {
					info.setSignData(signingData[1]);
				}else if(TPParameters.getInstance().getOrderFormat() == 1) {
					info.setSignData(codec.encode(FileStore.encodeUtf8((signingData[1]))));
				}
				// The certificate is prepared before signing.
				CertificateHelper.prepareCertificate(activity, brokerCode, userGroup.getUserInfo().getId());
				try {
					info.setSignature(CertHelper.sign(activity, brokerCode,userGroup.getUserInfo().getId(),signingData[0],TPParameters.getInstance().getSignMode()==1));
				} catch (Exception ee) {
					ee.printStackTrace();
					DratetoLog.debug("S2=pid==" + brokerCode + "\nuid==" + userGroup.getUserInfo().getId()
							+ "\ndata==" + signingData[0]+"\n"+timestamp+"\n"+ee.getMessage());
					// A signing failure ends the order here, and nothing is submitted.
					handler.sendMessage(handler.obtainMessage(1, accInfo.getMessage("SNP_CASIGN_MSG")));
					return;
				}
			}
		}

		submitRequest(prepareRequest(TradeRequestBuilder2.buildOrderRequest(userGroup.getUserInfo(), info, appVersion, accountCode, timestamp, accountType)), null);
	}
	
	public View bindShowPasswordEye(View view){
		ImageView imv = (ImageView) view.findViewById(ResourceIds.imv_show_mp);
		EditText et = (EditText) view.findViewById(ResourceIds.et_show_mp);
		imv.setOnTouchListener(new ShowPasswordTouchListener(this, et));
		return view;
	}
	
	private boolean checkCertificateExists() {
		boolean passed = true;
		UserInfo userInfo = userGroup.getUserInfo();
		UserDetailInfo userDetail = userInfo.getDetail(userInfo.currentType);
		if (userDetail == null) {
			// If the current type has no detail, the first detail is used; an empty list throws
			// here.
			userDetail = (UserDetailInfo) userInfo.getDetails().get(0);
		}

		// 是否需要憑證
		boolean hasCertificate = userDetail == null || userDetail.needsCertificate();

		if (hasCertificate && !CertHelper.hasCertificate(activity,brokerCode, userGroup.getUserInfo().getId())) {
			handler.sendMessage(handler.obtainMessage(1,	accInfo.getMessage("CA_NOT_EXIT2")));
			// This is the only path that returns false: a certificate is needed but none is
			// stored.
			passed = false;
		} else if (!hasCertificate) {// 不需要憑證
			passed = true;
		}
		
		return passed;
	}
	
	public View createDeleteConfirmView(String arrOrder[], boolean isDelete) {
		String confirmMessage = arrOrder[0];
		if(isDelete == true){
			confirmMessage = arrOrder[0]+" \u662f\u5426\u8981\u522a\u55ae?";
		}
		boolean accountIsAllowed = true;
		// A view is returned only for this broker code, when modifying is not allowed and a CA
		// password is stored; every other case returns null.
		if(brokerCode.equals("ESUN")){
			OrderSetup orderSetup = new OrderSetup(activity, brokerCode);
			accountIsAllowed = userGroup.getUserInfo().getCaPassword().equals("");
			
			if(orderSetup.isAllowModify() || accountIsAllowed){
				return null;
			}
			
			
			View view = LayoutInflater.from(activity).inflate(LayoutIds.accounts_web_check, null);
		    TextView mesege = (TextView) view.findViewById(ResourceIds.TV_Data);
		    mesege.setText(confirmMessage);
			String passwordKey = SecurityUtil.buildKey("TWPD", userGroup.getUserInfo().getId());
		    setupPasswordFields(view, passwordKey, true);
			return view;
		}

		return null;
	}
	
	/**
	 * 拍照提示對話窗
	 */
	public void showPhotoDialog(String title, final boolean isContentRelated) {
		
		
		
		View cameraView = LayoutInflater.from(activity).inflate(LayoutIds.camera_view, null);
		
		// 在surface元件初始化時先指定方向為portrait
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SurfaceView surfaceView = (SurfaceView) cameraView.findViewById(ResourceIds.surfaceView1);
		
		this.previewImage = (ImageView) cameraView.findViewById(ResourceIds.imageView1);
		
		this.previewImage.setOnClickListener(new PreviewClickListener(this));
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		surfaceHolder.addCallback(this);

		AlertDialog.Builder builder = createDialogBuilder(activity);
		builder.setView(cameraView)
			.setTitle(title)
			.setCancelable(false)
			
			.setPositiveButton("\u4e0a\u50b3", new UploadPhotoClickListener(this, isContentRelated))
			.setNegativeButton("\u53d6\u6d88", new CancelPhotoClickListener(this))
			.setNeutralButton("\u62cd\u7167", new TakePhotoClickListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * 開始拍照前的提示對話窗
	 */
	final void showPhotoNotice() {
		// 沒有自訂提示時使用預設文字
		String message = TextUtils.isEmpty(this.pageSuffix) ? accInfo.getMessage("PHOTO_OPEN_TEXT") : this.pageSuffix;
		AlertDialog.Builder builder = createDialogBuilder(activity);
		builder.setMessage(message)
		.setTitle("\u8a0a\u606f")
		.setCancelable(false)
		.setPositiveButton("\u5426", new PhotoNoticeNoClickListener(this))
		.setNeutralButton("\u662f", new PhotoNoticeYesClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	final boolean hasPhotoChunks() {
		if (this.photoBuffers == null || this.photoBuffers.size() == 0) {
			// 沒有照片
			AlertDialog.Builder builder = createDialogBuilder(activity);
			builder.setIcon(activity.getResources().getDrawable(DrawableRes.alert_icon))
				.setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
				.setMessage(accInfo.getMessage("PHOTO_CAMERA_NOT_TEXT"))
				.setPositiveButton(accInfo.getMessage("OK"), new NoPhotoOkClickListener(this)).show();
			return false;
		}
		return true;
	}

	/**
	 * 重拍
	 */
	final void retakePhoto() {
		this.isLoading = false;
		// Old chunks are dropped so a retake cannot upload the previous photo.
		this.photoBuffers = null;

		if (this.surfaceHolder != null) {
			// The old holder is detached so it no longer drives the camera; the new dialog
			// registers its own.
			this.surfaceHolder.removeCallback(this);
			this.surfaceHolder = null;
		}
		// 跳重拍對話窗
		String title = accInfo.getMessage("PHOTO_TITLE2_TEXT");
		showPhotoDialog(title, true);
	}
	
	private void forceDialogShowing(DialogInterface dialog) {
		try {
			// 以反射將對話窗的 mShowing 設為 true
			Field _showing = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			_showing.setAccessible(true);
			_showing.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 將圖片轉為byte[]，並且割成多個小片
	 * 
	 * @param bitmap 圖片
	 */
	public void setPhotoBitmap(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// JPEG at quality 100; the chunks below are cut from these bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		byte[] bytes = output.toByteArray();
		// The chunk size comes from timeoutMillis, so it must be positive before a photo is set.
		this.photoBuffers = splitIntoChunks(bytes, this.timeoutMillis);
	}
	
	/**
	 * Cuts the data into consecutive slices of splitSize bytes, with the last slice holding any
	 * remainder. Empty input gives an empty list, and a splitSize of 0 throws ArithmeticException.
	 */
	public ArrayList<byte[]> splitIntoChunks(byte[] allData, int splitSize) {
		ArrayList<byte[]> list = new ArrayList<byte[]>();

		// 將byte切為多份
		int i = allData.length % splitSize;// 是否剛好餘下
		// Integer division already truncates. For example, 2500 bytes with size 1000 gives num 2
		// and remainder 500, so the slices are 1000, 1000 and 500. An exact multiple adds no short
		// slice.
		int num = (int) Math.floor(allData.length / splitSize);// 取得總份數
		for (int j = 0; j < num; j++) {
			byte[] copyOfRange = Arrays.copyOfRange(allData, j * splitSize, ((j + 1) * splitSize));
			list.add(copyOfRange);
		}
		if (i > 0) {
			list.add(Arrays.copyOfRange(allData, num * splitSize,allData.length));
		}
		return list;
	}
	
	/**
	 * 分割圖片上傳
	 * 
	 * @param functionId 功能Id
	 */
	private void uploadPhotoChunks(String functionId) {
		UserGroup ug = UserGroup.getInstance();
		UserInfo userInfo = ug.getUserInfo();
		// 編碼上傳
		int index = 0;
		boolean isFirst, isLast;
		// photoBuffers must be non-null here; hasPhotoChunks checks for null or empty.
		int dup = this.photoBuffers.size();
		int sendByteLength = 0;
		for(index = 0; index < dup; index++){
			// A single chunk is both first and last.
			isFirst = index == 0 ? true : false;
			isLast = index == dup - 1 ? true : false;
			byte[] buffer = this.photoBuffers.get(index);
			int buflen = buffer.length;
			// This is the byte offset of the chunk within the whole photo. For chunks of 1000,
			// 1000 and 500, the offsets are 0, 1000 and 2000.
			int from = sendByteLength;
			String requestcontent = TradeRequestBuilder2.buildUploadRequest(appVersion,
					userInfo.getName(), accountCode, timestamp,
					"UTIL", userInfo.getId(), isFirst, isLast, buflen,
					from, functionId, "");
			
			// The part number passed is 1-based, out of dup parts in total.
			this.submitUpload(requestcontent, buffer, null, "UTIL", dup, index + 1, false);
			sendByteLength = sendByteLength + buflen;
			
			try {
				// The sleep runs on the calling thread, so the upload blocks about 250 ms per
				// chunk.
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	//使用者最後確認時上傳
	final void submitCertificate() {
		UserGroup ug = UserGroup.getInstance();
		UserInfo userInfo = ug.getUserInfo();
		
		TradeInfo tradeInfo = new TradeInfo();
		if(TPParameters.getInstance().isDeviceIdEnabled()){
			String alpha = SpinnerLayoutBuilder.build(activity, ug.getUserInfo());
			tradeInfo.setDeviceId(alpha);
		}
	
		boolean signFlag=false;
		tradeInfo.setCertSerial(CertificateHelper.getCertSerial(activity,brokerCode, ug.getUserInfo().getId()));

		// && binds before ||, so signing happens when either the primary detail or the order
		// detail needs a certificate. signFlag tells the builder whether the request was signed.
		if(ug.getUserInfo().getPrimaryDetail()!=null && ug.getUserInfo().getPrimaryDetail().needsCertificate() || ug.getUserInfo().getOrderDetail() != null  &&   ug.getUserInfo().getOrderDetail().needsCertificate() ){
   			// A signing failure stops here, and nothing is submitted.
   			if(!signTradeInfo(tradeInfo, htmlHead)){
   				return;
   			}
   			signFlag=true;
		}
		
		String postContent = TradeRequestBuilder2.buildAccountRequest(appVersion, userInfo.getName(),	accountCode, timestamp,	accountType, userInfo.getId() ,ACCInfo.getInstance().getProductCode() ,userInfo.getLoginType(), styleText, accountNo, branchCode, userInfo, tradeInfo,signFlag);
		if(submitRequest(postContent, null)){
			return;
		}
	}
	
	public void savePhotoToSdcard(Bitmap bitmap) {
		try {
			// The file name depends only on accountType and timestamp, so saving twice with the
			// same values overwrites the earlier file.
			String fileName = this.accountType + "_"
					+ SecurityUtil.formatTimestamp(timestamp) + ".jpg";
			FileOutputStream fOut = new FileOutputStream("/"
					+ Environment.getExternalStorageDirectory().getPath()
					+ "/" + fileName);
			 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		return;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// open a camera
			this.releaseCamera();
			this.camera = Camera.open();
			Camera.Parameters parameters = this.camera.getParameters();
			List<Camera.Size> sizeList = this.camera.getParameters()
					.getSupportedPictureSizes();
			int W = 640;
			int H = 480;
			// The last supported size with a width from 640 to 800 wins, so the list order
			// decides. If none match, 640x480 is kept.
			for (int i = 0; i < sizeList.size(); i++) {
				Camera.Size size = sizeList.get(i);
				if (size.width >= 640 && size.width <= 800) {
					W = size.width;
					H = size.height;
				}
			}
			parameters.setPictureSize(W, H);// 设置高宽.
			
			List<String> sceneList=parameters.getSupportedSceneModes();
			if (sceneList != null) {
				for (int i=0; i<sceneList.size();i++){
					// Night scene mode is chosen whenever the camera offers it.
					if (sceneList.get(i).equals(Camera.Parameters.SCENE_MODE_NIGHT)){
						parameters.setSceneMode(Camera.Parameters.SCENE_MODE_NIGHT);
					}
				}
			}
			
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);// 自動對焦
			} else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) && Build.VERSION.SDK_INT>13) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 自動連續對焦
			} 
			
			this.camera.setParameters(parameters);
			this.camera.setPreviewDisplay(surfaceHolder);// 將DISPLAY(SURFACE)MAPPING給camera
			// A 90 degree rotation matches the portrait lock set when the dialog opens.
			this.camera.setDisplayOrientation(90);
			this.camera.startPreview();
		} catch (Exception exception) {
			System.out.println("failed to open Camera");
			exception.printStackTrace();
		}
	}
	
	private void releaseCamera() {
		if (this.camera != null) {
			this.camera.stopPreview();
			this.camera.release(); // release the camera for other applications
			this.camera = null;
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// 相機開啟失敗時沒有可釋放的資源
		if (this.camera == null) {
			return;
		}
		// The preview callback is cleared before stopping, so no frame arrives during release.
		this.camera.setPreviewCallback(null);
		this.camera.stopPreview();
		this.camera.release();
		this.camera = null;
	}
	private void showTpPasswordDialog(final String passwordKey){

		View view = LayoutInflater.from(activity).inflate(LayoutIds.order_tppwd, null);
	

		
		UserInfo userInfo = userGroup.getUserInfo();
		EditText et;
		if(accInfo.isLongTouchShowPw) {
			View tmpLayout = createPasswordEyeView();
			et = (EditText)tmpLayout.findViewById(ResourceIds.et_show_mp);
			et.setMinEms(6);
			view.findViewById(ResourceIds.ET_TPWD).setVisibility(View.GONE);
			
			LinearLayout eyeLayout = (LinearLayout)view.findViewById(ResourceIds.layout_et_tpwd_eye);
			eyeLayout.addView(tmpLayout);
			view.findViewById(ResourceIds.layout_et_tpwd_eye).setVisibility(View.VISIBLE);
		} else {
			et = (EditText)view.findViewById(ResourceIds.ET_TPWD);
		}
		
		if(brokerCode.equals("ESUN")) {
			et.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
		}
		
		if(TPParameters.getInstance().getPasswordType() == 1){
			((TextView)view.findViewById(ResourceIds.TV_TPWD)).setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
			et.setHint(accInfo.getMessage("CA_MP"));
			// A stored CA password is pre-filled and the remember box ticked.
			if( !userInfo.getCaPassword().equals("")){
				et.setText(userInfo.getCaPassword());
				((CheckBox) view.findViewById(ResourceIds.CB_TPWD)).setChecked(true);
			}
		}
		final CheckBox cb = (CheckBox) view.findViewById(ResourceIds.CB_TPWD);
		AlertDialog.Builder builder = createDialogBuilder(activity)
								.setTitle("\u8f38\u5165\u6191\u8b49\u5bc6\u78bc");
		builder.setView(view);
		builder.setPositiveButton(accInfo.getMessage("OK"), new TpPasswordOkClickListener(this, et, cb, passwordKey));
		builder.setNegativeButton(accInfo.getMessage("CANCEL"),  new TpPasswordCancelClickListener(this));
		builder.setOnKeyListener(new TpPasswordKeyListener(this));
		builder.show();
		
	}
	
	public View createPasswordEyeView(){
		View view = View.inflate(activity, LayoutIds.et_show_mp_eye, null);
		ImageView imv = (ImageView) view.findViewById(ResourceIds.imv_show_mp);
		EditText et = (EditText) view.findViewById(ResourceIds.et_show_mp);
		imv.setOnTouchListener(new EyeIconTouchListener(this, et));
		return view;
	}
	
	// 去掉索引 6 到 8 的欄位，其餘依序前移
	public String[] stripOrderFields(String[] orderInfo) {
		// orderInfo needs at least 11 entries, because indices 9 and 10 are always read. Entries 6
		// to 8 are dropped; for example, a length of 14 gives 11.
		String strArray[] = new String[orderInfo.length-3];
		strArray[0] = orderInfo[0];
		strArray[1] = orderInfo[1];
		strArray[2] = orderInfo[2];
		strArray[3] = orderInfo[3];
		strArray[4] = orderInfo[4];
		strArray[5] = orderInfo[5];
		strArray[6] = orderInfo[9];
		strArray[7] = orderInfo[10];
		if(orderInfo.length>11){
			for(int t=11; t<orderInfo.length; t++)
				strArray[t-3] = orderInfo[t];
		}
		
		return strArray;
	}
	
}
