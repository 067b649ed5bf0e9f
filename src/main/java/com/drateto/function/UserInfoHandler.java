/*
 * Runs on the fragment's handler thread and puts the fetched profile into detailView. Message 0
 * starts the avatar download and then sends itself message 1, and message 1 fills every text field
 * from userInfo.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URL;

class UserInfoHandler extends Handler{
	
	final AuthorDataFragment fragment;
	
	UserInfoHandler(AuthorDataFragment fragment){
		// The no-argument constructor binds to the looper of the thread that builds the fragment.
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// load avatar, then show the rest of the data
			ImageView imgHead = (ImageView) fragment.detailView.findViewById(ViewIds.user_img);
			// The task reads its URL from the constructor, so the execute argument is just an
			// empty array.
			new AvatarLoadTask(fragment, fragment.userInfo.avatarUrl, imgHead).execute(new URL[0]);
			// The text fields fill in right away while the avatar is still loading.
			fragment.handler.sendEmptyMessage(1);
			break;
		case 1:
			// A failed parse leaves userInfo null, and the fields are then left as they are.
			if(fragment.userInfo == null)
				break;
			TextView textNick = (TextView) fragment.detailView.findViewById(ViewIds.text_nickname);
			textNick.setText(fragment.userInfo.nickname);
			TextView textAddr = (TextView) fragment.detailView.findViewById(ViewIds.text_addr);
			// The literal "XXXXXX" address is shown as "--".
			if("XXXXXX".equals(fragment.userInfo.address))
				textAddr.setText("--");
			else
				textAddr.setText(fragment.userInfo.address);
			TextView textSex = (TextView) fragment.detailView.findViewById(ViewIds.text_sex);
			// N shows the privacy label and F the female label. Any other value, including null,
			// shows the male label.
			if(("N".equals(fragment.userInfo.sex)))
				textSex.setText("保密");
			else if(("F".equals(fragment.userInfo.sex)))
				textSex.setText("女");
			else
				textSex.setText("男");
			TextView textAbout = (TextView) fragment.detailView.findViewById(ViewIds.text_about);
			textAbout.setText(fragment.userInfo.about);
			TextView textCreationDate = (TextView) fragment.detailView.findViewById(ViewIds.text_creationdate);
			textCreationDate.setText(fragment.userInfo.creationDate);
			TextView textWeibo = (TextView) fragment.detailView.findViewById(ViewIds.text_weibo);
			textWeibo.setText(fragment.userInfo.weibo);
			TextView textQQ = (TextView) fragment.detailView.findViewById(ViewIds.text_qq);
			textQQ.setText(fragment.userInfo.qq);
			TextView textBirthday = (TextView) fragment.detailView.findViewById(ViewIds.text_birthday);
			textBirthday.setText(fragment.userInfo.birthday);
			TextView textMobile = (TextView) fragment.detailView.findViewById(ViewIds.text_mobile);
			textMobile.setText(fragment.userInfo.mobile);
			break;
		}
		// Other message codes fall through to the default Handler behaviour.
		super.handleMessage(msg);
	}
	
}
