// Stand-in for the sign-in service's FacebookError: an error reported by the service.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
