package com.syralix.appforcepro;

import androidx.fragment.app.FragmentActivity;

public class channels_list_for_multiscreen extends FragmentActivity {
}
