package com.syralix.appforcepro;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The account-expired screen. backgroundView is the view BackgroundApplier kind 0 paints with the
 * loaded background (or its fallback colour); dialog is the expiry notice that
 * AccountExpireClickListener kind 1 dismisses, while kind 0 opens SettingActivity.
 */
public class AccountExpireNewActivity extends FragmentActivity {
    public View backgroundView;
    public Dialog dialog;
}
