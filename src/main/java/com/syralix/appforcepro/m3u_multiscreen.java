package com.syralix.appforcepro;

import androidx.fragment.app.FragmentActivity;

public class m3u_multiscreen extends FragmentActivity {
}
