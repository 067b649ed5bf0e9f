package com.drateto.loginflow;

// 說明： 登入流程的記錄（與 Logger 相同）

public class LoginFlowLogger extends Logger {

}
