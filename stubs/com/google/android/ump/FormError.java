// Stand-in for the Google User Messaging Platform (consent) SDK, which no registry here serves. There
// is no consent server, so no error is ever made; the type is what the listeners take.
package com.google.android.ump;

public class FormError {
}
