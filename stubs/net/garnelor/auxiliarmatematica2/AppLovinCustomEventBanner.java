/*
 * Plain stand-in for the AppLovin banner adapter of Google Mobile Ads (neither SDK is served
 * here): OperationFragment only names its class in the ad request.
 */
package net.garnelor.auxiliarmatematica2;

public class AppLovinCustomEventBanner {
}
