// Stand-in for Mintegral: no ads are served here; every request ends in no-fill.
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

/** A campaign with video. */
public class CampaignEx extends Campaign {
}
