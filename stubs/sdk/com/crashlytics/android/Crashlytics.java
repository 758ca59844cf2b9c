// Stand-in for Crashlytics crash reporting (not served): a kit handed to Fabric.with that reports
// nothing; crashes reach the platform's usual handler.
package com.crashlytics.android;

public class Crashlytics {
}
