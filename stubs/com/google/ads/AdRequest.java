package com.google.ads;

/**
 * Stand-in for the ad SDK's request (the ad service is not rebuilt): a generic request with nothing in it.
 */
public class AdRequest {
}
