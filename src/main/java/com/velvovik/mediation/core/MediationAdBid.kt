package com.velvovik.mediation.core

/**
 * An ad won in a bidding auction.
 */
interface MediationAdBid : MediationAd
