/*
 * Turns taps on an on-screen keyboard into text in the portal address, user name and password
 * fields of a portal dialog owned by an M3uServersFragment, and handles the dialog's save button.
 * Each listener instance is bound to one action code, so one instance per key is registered and
 * onClick dispatches on that code. Letter keys append whatever label their button currently shows,
 * so the shift and symbol keys work only by relabelling buttons on the owner; typing then reads
 * those labels back. The focus flags on the owner (keyboardInitialized, userNameFocused,
 * passwordFocused) decide which field receives text, and the save action validates all three
 * fields, then either stores the server on owner.editingServer or sends a network request.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Locale;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

/**
 * Handles clicks on the on-screen keyboard keys and the save button of the portal dialog.
 */
public final class KeyboardClickListener3 implements
        View.OnClickListener {

    /** Which key or button this listener handles. */
    public final int action;

    /** The owner. */
    public final M3uServersFragment owner;

    /**
     * The action code is fixed for the listener's lifetime; codes 0 to 28 map to specific keys or
     * buttons and any other value is treated as the underscore key by the default branch.
     */
    public KeyboardClickListener3(M3uServersFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /** One request queue shared by all listeners, started on first use. */
    private static com.android.volley.RequestQueue sharedRequestQueue;

    private static synchronized com.android.volley.RequestQueue sharedQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }


    /**
     * Every branch reads or writes views held by the owner, so this must run on the UI thread
     * while the owner's buttons and edit fields exist. Nothing is returned; the visible effect is
     * either appended text, relabelled keys, a toast, a dismissed dialog or a queued request.
     */
    @Override
    public void onClick(View v) {
        // Cases 0 to 6, 8 to 18 and 21 to 28 are plain character keys, 3 is the language-dependent
        // i key, 7 is shift, 19 is save, 20 toggles symbols, and the default is the underscore
        // key.
        switch (action) {
            // Typical character key: the text appended is the button's current label, not a fixed
            // letter, so after shift this key types "T" and in the symbol layout it types "+".
            case 0 :
                // keyboardInitialized is tested first and, when set, routes text to
                // portalAddressEdit even if userNameFocused or passwordFocused is also set. If
                // none of the three flags is set, the key press has no effect.
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonT, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonT, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonT, owner.passwordEdit);
                }
                break;

            case 1 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonY, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonY, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonY, owner.passwordEdit);
                }
                break;

            case 2 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonU, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonU, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonU, owner.passwordEdit);
                }
                break;

            case 3 :
                // The lowercase "i" key depends on the keyboard language (dotless i for Turkish)
                if (owner.keyboardInitialized) {
                    // Only when the key shows lowercase "i" does the language label in engTv
                    // matter: ENG, DE, PT and NL append "i", TR appends dotless "ı", and any other
                    // label appends nothing at all.
                    if (UiHelpers.buttonTextEquals(owner.buttonI, "i")) {
                        if (StringUtils.textEquals(owner.engTv, "ENG") || StringUtils.textEquals(owner.engTv, "DE"))
                            owner.portalAddressEdit.append("i");
                        else if (StringUtils.textEquals(owner.engTv, "TR"))
                            owner.portalAddressEdit.append("ı");
                        else if (StringUtils.textEquals(owner.engTv, "PT") || StringUtils.textEquals(owner.engTv, "NL"))
                            owner.portalAddressEdit.append("i");
                    } else {
                        // Any other label, such as "I" after shift or ")" in the symbol layout, is
                        // typed exactly as shown.
                        UiHelpers.appendButtonText(owner.buttonI, owner.portalAddressEdit);
                    }
                } else if (owner.userFocused) {
                    if (UiHelpers.buttonTextEquals(owner.buttonI, "i")) {
                        if (StringUtils.textEquals(owner.engTv, "ENG") || StringUtils.textEquals(owner.engTv, "DE"))
                            owner.userNameEdit.append("i");
                        else if (StringUtils.textEquals(owner.engTv, "TR"))
                            owner.userNameEdit.append("ı");
                        else if (StringUtils.textEquals(owner.engTv, "PT") || StringUtils.textEquals(owner.engTv, "NL"))
                            owner.userNameEdit.append("i");
                    } else {
                        UiHelpers.appendButtonText(owner.buttonI, owner.userNameEdit);
                    }
                } else if (owner.passwordFocused) {
                    if (UiHelpers.buttonTextEquals(owner.buttonI, "i")) {
                        if (StringUtils.textEquals(owner.engTv, "ENG") || StringUtils.textEquals(owner.engTv, "DE"))
                            owner.passwordEdit.append("i");
                        else if (StringUtils.textEquals(owner.engTv, "TR"))
                            owner.passwordEdit.append("ı");
                        else if (StringUtils.textEquals(owner.engTv, "PT") || StringUtils.textEquals(owner.engTv, "NL"))
                            owner.passwordEdit.append("i");
                    } else {
                        UiHelpers.appendButtonText(owner.buttonI, owner.passwordEdit);
                    }
                }
                break;

            case 4 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonO, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonO, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonO, owner.passwordEdit);
                }
                break;

            case 5 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonP, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonP, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonP, owner.passwordEdit);
                }
                break;

            case 6 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonLeftBrace, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonLeftBrace, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonLeftBrace, owner.passwordEdit);
                }
                break;

            case 7 :
                // Shift: toggles between lowercase and uppercase letters
                if (UiHelpers.buttonTextEquals(owner.buttonA, "A")) {
                    // The key labels themselves carry the shift state: buttonA showing "A" means
                    // uppercase is active, so this press returns to lowercase through the owner's
                    // helper.
                    M3uServersFragment.setKeyLabels(owner);
                } else if (UiHelpers.buttonTextEquals(owner.buttonA, "a")) {
                    // Reached only when buttonA shows "a"; if it shows anything else, for example
                    // "," in the symbol layout, shift does nothing, so shift cannot change the
                    // symbol keys.
                    owner.buttonA.setText("A");
                    owner.buttonB.setText("B");
                    owner.buttonC.setText("C");
                    owner.buttonD.setText("D");
                    owner.buttonE.setText("E");
                    owner.buttonF.setText("F");
                    owner.buttonG.setText("G");
                    owner.buttonH.setText("H");
                    // buttonI becomes "I" if it shows "i", or if it shows dotless "ı" while engTv
                    // is one of the five known language labels; with any other label, "ı" stays
                    // lowercase.
                    if (UiHelpers.buttonTextEquals(owner.buttonI, "i") ||
                            ((UiHelpers.buttonTextEquals(owner.buttonI, "ı"))
                                    && (StringUtils.textEquals(owner.engTv, "ENG") || StringUtils.textEquals(owner.engTv, "DE")
                                    || StringUtils.textEquals(owner.engTv, "TR") || StringUtils.textEquals(owner.engTv, "NL")
                                    || StringUtils.textEquals(owner.engTv, "PT") ))){
                        owner.buttonI.setText("I");
                    }
                    owner.buttonJ.setText("J");
                    owner.buttonK.setText("K");
                    owner.buttonL.setText("L");
                    owner.buttonM.setText("M");
                    owner.buttonN.setText("N");
                    owner.buttonO.setText("O");
                    owner.buttonP.setText("P");
                    owner.buttonQ.setText("Q");
                    owner.buttonR.setText("R");
                    owner.buttonS.setText("S");
                    owner.buttonT.setText("T");
                    owner.buttonU.setText("U");
                    owner.buttonV.setText("V");
                    owner.buttonW.setText("W");
                    owner.buttonX.setText("X");
                    // The Y and Z keys can show either letter, depending on the layout set
                    // elsewhere, so each keeps whichever letter it currently shows and only raises
                    // its case; a key showing "z" in the Y position becomes "Z", not "Y".
                    if(UiHelpers.buttonTextEquals(owner.buttonY, "y"))
                        owner.buttonY.setText("Y");
                    else if (UiHelpers.buttonTextEquals(owner.buttonY, "z"))
                        owner.buttonY.setText("Z");
                    if(UiHelpers.buttonTextEquals(owner.buttonZ, "z"))
                        owner.buttonZ.setText("Z");
                    else if (UiHelpers.buttonTextEquals(owner.buttonZ, "y"))
                        owner.buttonZ.setText("Y");

                    // Only the language letters ü and ğ change case here; the quote, plus and
                    // parenthesis labels are written back unchanged, so these branches leave the
                    // key as it was.
                    if(UiHelpers.buttonTextEquals(owner.buttonLeftBrace, "ü"))
                        owner.buttonLeftBrace.setText("Ü");
                    else if (UiHelpers.buttonTextEquals(owner.buttonLeftBrace, "ğ"))
                        owner.buttonLeftBrace.setText("Ğ");
                    else if(UiHelpers.buttonTextEquals(owner.buttonLeftBrace, "‘‘"))
                        owner.buttonLeftBrace.setText("‘‘");
                    else if (UiHelpers.buttonTextEquals(owner.buttonLeftBrace, "+"))
                        owner.buttonLeftBrace.setText("+");
                    else if (UiHelpers.buttonTextEquals(owner.buttonLeftBrace, "("))
                        owner.buttonLeftBrace.setText("(");

                    // Same rule for the key next to L: ö, ş and ç get their capitals, while ";" is
                    // written back unchanged.
                    if(UiHelpers.buttonTextEquals(owner.buttonSemicolon, "ö")) owner.buttonSemicolon.setText("Ö");
                    else if (UiHelpers.buttonTextEquals(owner.buttonSemicolon, "ş")) owner.buttonSemicolon.setText("Ş");
                    else if (UiHelpers.buttonTextEquals(owner.buttonSemicolon, ";")) owner.buttonSemicolon.setText(";");
                    else if (UiHelpers.buttonTextEquals(owner.buttonSemicolon, "ç")) owner.buttonSemicolon.setText("Ç");

                    // ä becomes Ä and lowercase "i" on this key becomes dotted capital "İ"; the
                    // quote, caret and parenthesis labels stay as they are.
                    if(UiHelpers.buttonTextEquals(owner.buttonRightBrace, "ä")) owner.buttonRightBrace.setText("Ä");
                    else if (UiHelpers.buttonTextEquals(owner.buttonRightBrace, "i")) owner.buttonRightBrace.setText("İ");
                    else if (UiHelpers.buttonTextEquals(owner.buttonRightBrace, "’’")) owner.buttonRightBrace.setText("’’");
                    else if (UiHelpers.buttonTextEquals(owner.buttonRightBrace, "^")) owner.buttonRightBrace.setText("^");
                    else if (UiHelpers.buttonTextEquals(owner.buttonRightBrace, ")")) owner.buttonRightBrace.setText(")");
                }
                break;

            case 8 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonA, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonA, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonA, owner.passwordEdit);
                }
                break;

            case 9 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonS, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonS, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonS, owner.passwordEdit);
                }
                break;

            case 10 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonD, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonD, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonD, owner.passwordEdit);
                }
                break;

            case 11 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonF, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonF, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonF, owner.passwordEdit);
                }
                break;

            case 12 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonG, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonG, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonG, owner.passwordEdit);
                }
                break;

            case 13 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonH, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonH, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonH, owner.passwordEdit);
                }
                break;

            case 14 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonJ, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonJ, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonJ, owner.passwordEdit);
                }
                break;

            case 15 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonK, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonK, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonK, owner.passwordEdit);
                }
                break;

            case 16 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonL, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonL, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonL, owner.passwordEdit);
                }
                break;

            case 17 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonSemicolon, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonSemicolon, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonSemicolon, owner.passwordEdit);
                }
                break;

            case 18 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonRightBrace, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonRightBrace, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonRightBrace, owner.passwordEdit);
                }
                break;

            // Save button. Checks run in a fixed order, each failure showing its own toast: all
            // fields non-empty, address present, URL format, then duplicate portal. Only the final
            // branch changes owner state.
            case 19 :
                {
                        // Any exception thrown while validating or saving is caught and printed,
                        // so a failure leaves the dialog open and shows no message to the user.
                        try {
                            // Each field is trimmed before the emptiness test, so a field holding
                            // only spaces counts as empty and triggers the input_fields_cant_empty
                            // toast.
                            if (!owner.portalAddressEdit.getText().toString()
                                    .trim().isEmpty() && !owner.userNameEdit.getText().toString()
                                    .trim().isEmpty() && !owner.passwordEdit.getText().toString()
                                    .trim().isEmpty()) {
                                if (!owner.portalAddressEdit.getText().toString()
                                        .trim().isEmpty() && !owner.portalAddressEdit.getText().toString()
                                        .trim().equals("http://")) {
                                    // The untrimmed address is what gets matched against
                                    // Patterns.WEB_URL and later stored, so leading or trailing
                                    // spaces can make the match fail even though they passed the
                                    // emptiness check.
                                    String s = owner.portalAddressEdit.getText().toString();
                                    // Patterns.WEB_URL is Android's built-in web address pattern;
                                    // matches() requires the whole string to fit it, not just a
                                    // part of it.
                                    if (Patterns.WEB_URL.matcher(s).matches()){
                                        // The duplicate check runs only when openMode equals
                                        // "new"; in any other mode the address is saved even if it
                                        // matches an existing portal, which lets an existing entry
                                        // keep its own address while being edited.
                                        if (!owner.openMode.equals("new") || owner.isKnownHost(owner.portalAddressEdit.getText().toString()) == false) {
                                            // The preference file
                                            // "M3u_xtream_portal_short_code_hosts" is read with
                                            // the raw address text as the key, so the lookup only
                                            // hits if the address is typed exactly as stored.
                                            SharedPreferences sharedPreferences = owner.requireActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE);
                                            // A missing key reads as false, so addresses never
                                            // written to this file leave hostHidden false.
                                            if (sharedPreferences.getBoolean(owner.portalAddressEdit.getText().toString(), false)) {
                                                owner.hostHidden = true;
                                            } else {
                                                owner.hostHidden = false;
                                            }
                                            // The server record is filled in completely before
                                            // selectServer is called, so that call sees the new
                                            // id, address and credentials rather than the previous
                                            // ones.
                                            owner.editingServer.mac = owner.serverId;

                                            owner.editingServer.url = owner.portalAddressEdit.getText().toString();

                                            owner.editingServer.username = owner.userNameEdit.getText().toString();

                                            owner.editingServer.password = owner.passwordEdit.getText().toString();

                                            // Saving from this dialog always leaves the server
                                            // enabled, even if the record was disabled before.
                                            owner.editingServer.active = true;
                                            // selectServer runs before the dialog is closed; if it
                                            // throws, the outer catch swallows the error and the
                                            // dialog stays open.
                                            owner.switchToServer(owner.editingServer);
                                            // The dialog may be null or already hidden, so dismiss
                                            // is called only when it exists and is showing.
                                            Dialog dialog = owner.keyboardDialog;
                                            if (dialog != null && dialog.isShowing()) {
                                                owner.keyboardDialog.dismiss();
                                            }
                                        } else {
                                            // Duration 0 is Toast.LENGTH_SHORT; shown when a new
                                            // portal would duplicate an address that portalExists
                                            // reports as already present.
                                            Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.portal_already_exist), Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        // Shown when the address is non-empty but does not match
                                        // the whole web URL pattern, for example text with a space
                                        // in the middle.
                                        Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.enter_valid_portal_address), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // No address entered: fetch the portal details from the server
                                    try {

                                        // The time is taken in milliseconds since the epoch; the
                                        // locale passed to Calendar does not change this value.
                                        long unixTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();

                                        // The signature is built from this same timestamp, and
                                        // both are handed to the request below, so the signature
                                        // and time sent together always match.
                                        String sigMd5 = owner.buildSignature(unixTime);

                                        // The shared queue for the application is obtained here;
                                        // mRequestQueue is the same object and is the one the
                                        // request is added to.
                                        com.android.volley.RequestQueue requestQueue = sharedQueue(owner.requireActivity());
                                        com.android.volley.RequestQueue mRequestQueue = requestQueue;
                                        // The two decrypted values are joined to form the request
                                        // URL, the first part decrypted with a fixed key and the
                                        // second with the owner's encryptionKey; if either
                                        // decryption throws, the inner catch prints it and no
                                        // request is sent.
                                        String decrypted = HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey,
                                                "YOUR_AES_KEY_16B".getBytes());

                                        String decryptedUrl = HomeActivity.decryptAes("GwZoGZIhyx8cx0F1UDhHGBGSsv7ARHCs0pO0NX" +
                                                "-0yxI=", owner.encryptionKey.getBytes());


                                        // Both response paths go to PortalResponseHandler on the
                                        // owner, told apart by the codes 0 and 1; the unix time
                                        // and signature travel with the request.
                                        Request request = new HeaderRequest3(owner, 0,

                                                decrypted.concat(decryptedUrl)
                                                , new PortalResponseHandler(owner, 0),
                                                new PortalResponseHandler(owner, 1), unixTime, sigMd5, 0);
                                        // Retry behaviour for this request is set to the values
                                        // 10000 and 1 before it is queued, so the queue sees them
                                        // from the first attempt.
                                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                                        // The request is marked as not cacheable, so each save
                                        // press that reaches this branch sends a fresh request.
                                        request.setShouldCache(false);
                                        // The dialog is not dismissed here; closing it and filling
                                        // the fields is left to the response handlers.
                                        mRequestQueue.add(request);
                                    } catch (Exception e) {
                                        // Failures while building or queuing the request are only
                                        // printed; the user gets no toast from this branch.
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Shown when any of the three fields is empty after trimming.
                                Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Catches anything thrown by the checks or the save above, including
                            // from portalExists, selectServer or the preferences read.
                            e.printStackTrace();
                        }
                    }
                break;

            // The label of buttonSymbols holds the layout state: "#@!" means letters are showing
            // and "abc" means symbols are showing.
            case 20 :
                // Toggles between the letter and the symbol layout
                if (!UiHelpers.buttonTextEquals(owner.hashAtExclamationButton, "#@!")) {
                    // Any label other than "#@!" or "abc" leaves the keyboard unchanged.
                    if (UiHelpers.buttonTextEquals(owner.hashAtExclamationButton, "abc")) {
                        M3uServersFragment.setKeyLabels(owner);
                        // Returning from symbols always restores the lowercase letters, whatever
                        // the shift state was before the symbol layout was opened, and the label
                        // goes back to "#@!" so the next press opens symbols again.
                        owner.hashAtExclamationButton.setText("#@!");
                    }
                } else {
                    owner.buttonQ.setText("!");
                    owner.buttonW.setText("\u2018");
                    owner.buttonE.setText("^");
                    owner.buttonR.setText("#");
                    owner.buttonT.setText("+");
                    owner.buttonY.setText("%");
                    owner.buttonU.setText("(");
                    owner.buttonI.setText(")");
                    owner.buttonO.setText("=");
                    owner.buttonP.setText("*");
                    owner.buttonLeftBrace.setText("?");
                    owner.buttonA.setText(",");
                    owner.buttonS.setText(";");
                    owner.buttonD.setText("“");
                    owner.buttonF.setText("é");
                    owner.buttonG.setText("[");
                    owner.buttonH.setText("]");
                    owner.buttonJ.setText("{");
                    owner.buttonK.setText("}");
                    owner.buttonL.setText("|");
                    owner.buttonSemicolon.setText("`");
                    owner.buttonRightBrace.setText("ä");
                    owner.buttonZ.setText("§");
                    owner.buttonX.setText("½");
                    owner.buttonC.setText("$");
                    owner.buttonV.setText("£");
                    owner.buttonB.setText("æ");
                    owner.buttonN.setText("ß");
                    owner.buttonM.setText("ƒ");
                    // The underscore and ampersand keys are set as well so they show their symbols
                    // in this layout; lowercase restoration through the owner's helper is what
                    // changes the keys back.
                    owner.dashButton.setText("_");
                    owner.dotButton.setText("&");
                    // The label is switched last, so the next press of this key takes the "abc"
                    // branch and goes back to letters.
                    owner.hashAtExclamationButton.setText("abc");
                }
                break;

            // The space key goes through the same routing as letters, appending its button label
            // to the focused field.
            case 21 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.atTheRateButton, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.atTheRateButton, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.atTheRateButton, owner.passwordEdit);
                }
                break;

            case 22 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonZ, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonZ, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonZ, owner.passwordEdit);
                }
                break;

            case 23 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonX, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonX, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonX, owner.passwordEdit);
                }
                break;

            case 24 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonC, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonC, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonC, owner.passwordEdit);
                }
                break;

            case 25 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonV, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonV, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonV, owner.passwordEdit);
                }
                break;

            case 26 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonB, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonB, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonB, owner.passwordEdit);
                }
                break;

            case 27 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonN, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonN, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonN, owner.passwordEdit);
                }
                break;

            case 28 :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.buttonM, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.buttonM, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.buttonM, owner.passwordEdit);
                }
                break;

            // Any action code outside 0 to 28 lands here and types the current label of the
            // underscore key, routed by the same focus flags as the other keys.
            default :
                if (owner.keyboardInitialized) {
                    UiHelpers.appendButtonText(owner.dashButton, owner.portalAddressEdit);
                } else if (owner.userFocused) {
                    UiHelpers.appendButtonText(owner.dashButton, owner.userNameEdit);
                } else if (owner.passwordFocused) {
                    UiHelpers.appendButtonText(owner.dashButton, owner.passwordEdit);
                }
                break;

        }
    }
}
