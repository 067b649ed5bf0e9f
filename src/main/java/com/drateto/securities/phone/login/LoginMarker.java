/*
 * An empty marker interface with no methods. OpenMenuListener passes a null of this type to
 * showChoiceDialog.
 */
package com.drateto.securities.phone.login;

public abstract interface LoginMarker
{
}
