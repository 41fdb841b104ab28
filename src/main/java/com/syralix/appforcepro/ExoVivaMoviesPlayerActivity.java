package com.syralix.appforcepro;

import androidx.fragment.app.FragmentActivity;

public class ExoVivaMoviesPlayerActivity extends FragmentActivity {
}
