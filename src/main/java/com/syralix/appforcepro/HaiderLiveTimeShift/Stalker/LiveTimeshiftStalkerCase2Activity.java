package com.syralix.appforcepro.HaiderLiveTimeShift.Stalker;

import androidx.fragment.app.FragmentActivity;

public class LiveTimeshiftStalkerCase2Activity extends FragmentActivity {
}
