package com.syralix.appforcepro.HaiderLiveTimeShift;

import androidx.fragment.app.FragmentActivity;

public class LiveTimeshiftM3uActivity extends FragmentActivity {
}
