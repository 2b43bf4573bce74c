// Stand-in for the AWS SDK: region names (no network).
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1
}
