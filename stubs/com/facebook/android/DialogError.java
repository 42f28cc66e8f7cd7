// Stand-in for the sign-in service's DialogError: an error of the sign-in dialog.
package com.facebook.android;

public class DialogError extends Exception {
}
