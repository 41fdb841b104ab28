package com.syralix.appforcepro;

import androidx.fragment.app.FragmentActivity;

public class M3uNsMultiscreenActivity extends FragmentActivity {
}
