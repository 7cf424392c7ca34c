package com.fenleno.common.map;

import com.fenleno.merchant.home.NearbyEngineerListActivity;

/** Searches the engineers around the current location: the nearby engineers list. */
public class NearbyEngineerActivity extends NearbyEngineerListActivity {
}
