// Stand-in for Google sign-in's client: the type only, as nothing builds one.
package com.google.android.gms.common.api;

/**
 * Empty here, unlike the real client's many abstract methods.
 */
public abstract class GoogleApiClient {
}
