/*
 * Fixes the callback type of LoadCallback to RewardedAd and adds no members.
 */
package app.ads;

import callback.LoadCallback;

public abstract class AdLoader extends LoadCallback<RewardedAd> {
}
