/*
 * Posted through the fragment's handler: shows a failure dialog containing the server message and
 * clears all four form fields.
 */
package com.drateto.function;

class RegisterFailureTask implements Runnable {
	
	final RegisterFragment owner;
	
	RegisterFailureTask(RegisterFragment owner){
		this.owner=owner;
	}

	@Override
	public void run() {
		owner.dialog=owner.createDialog("註冊失敗", owner.errorMessage+"請重新註冊！");
		owner.dialog.show();
		owner.nameEdit.setText("");
		owner.pwEdit.setText("");
		owner.idEdit.setText("");
		owner.pwConfirmEdit.setText("");
	}

}
