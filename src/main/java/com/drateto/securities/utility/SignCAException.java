package com.drateto.securities.utility;

/**
 * Signing with the stored certificate failed (no certificate, wrong password or a library error).
 */
public class SignCAException extends Exception {
}
