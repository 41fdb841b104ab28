/*
 * Drives an on-screen keyboard for a two-field playlist form, where each instance is bound to one
 * key and its kind picks what a click does. Most kinds copy the current label of a fixed owner
 * button into whichever field is focused, preferring the name field over the url field. Other
 * kinds switch every key label between lowercase, uppercase and a symbol set, clear the focused
 * field, or validate the form and save the playlist. Typing reads the labels at click time, so a
 * later shift or symbol switch changes what the same key types; the owner's labels and focus flags
 * are the state all instances share.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.syralix.appforcepro.R;

import java.util.Vector;

public final class ButtonClickAction implements View.OnClickListener {

    /**
     * Fixed at construction and used to select the switch branch in onClick, so one class serves
     * every key and the number decides the action. Values above 28 or below 0 fall through to the
     * clear branch.
     */
    public final int kind;
    /**
     * Holds the focus flags, text fields and key buttons that every branch reads and writes.
     * Instances share it, so a label change made by one key is seen by all the others.
     */
    public final ClickHandlerHost owner;

    public ButtonClickAction(ClickHandlerHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Typing kinds share one pattern. If neither nameFocused nor hostFocused is set the
            // click does nothing, and if both are set only the name field receives text. Kind 0
            // types whatever oBtn shows at that moment, so after the symbol switch it types '='
            // instead of 'o'.
            case 0:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallOButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallOButton, owner.hostEditText);
                        }
                return;
            // Types pBtn's current label, which is '*' in the symbol layout.
            case 1:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallPButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallPButton, owner.hostEditText);
                        }
                return;
            // Kinds do not follow the alphabet: kind 2 is trUBtn, whose label can be a letter or,
            // in the symbol layout, '?'.
            case 2:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallTurkishUButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallTurkishUButton, owner.hostEditText);
                        }
                return;
            // The shift toggle is keyed on aBtn's label: 'A' means uppercase is showing and
            // resetToLowercase restores it, while 'a' means lowercase and every letter key is
            // raised. Any other label, such as ',' while symbols show, matches neither test, so
            // shift does nothing in the symbol layout.
            case 3:
                if (UiHelpers.buttonTextEquals(owner.smallAButton, "A")) {
                    ClickHandlerHost.applyKeyLabels(owner);
                }
                else if (UiHelpers.buttonTextEquals(owner.smallAButton, "a")) {
                    owner.smallAButton.setText("A");
                    owner.smallBButton.setText("B");
                    owner.smallCButton.setText("C");
                    owner.smallDButton.setText("D");
                    owner.smallEButton.setText("E");
                    owner.smallFButton.setText("F");
                    owner.smallGButton.setText("G");
                    owner.smallHButton.setText("H");
                    // iBtn is raised only from 'i', or from the dotless 'ı' when lang is ENG, DE,
                    // TR, NL or PT. With 'ı' under any other lang, the key keeps its lowercase
                    // dotless label.
                    if(UiHelpers.buttonTextEquals(owner.smallIButton, "i") ||
                            (UiHelpers.buttonTextEquals(owner.smallIButton, "ı") && (StringUtils.textEquals(owner.engText, "ENG")|| StringUtils.textEquals(owner.engText, "DE")|| StringUtils.textEquals(owner.engText, "TR")||StringUtils.textEquals(owner.engText, "NL") || StringUtils.textEquals(owner.engText, "PT")))) {
                        owner.smallIButton.setText("I");
                    }
                    owner.smallJButton.setText("J");
                    owner.smallKButton.setText("K");
                    owner.smallLButton.setText("L");
                    owner.smallMButton.setText("M");
                    owner.smallNButton.setText("N");
                    owner.smallOButton.setText("O");
                    owner.smallPButton.setText("P");
                    owner.smallQButton.setText("Q");
                    owner.smallRButton.setText("R");
                    owner.smallSButton.setText("S");
                    owner.smallTButton.setText("T");
                    owner.smallUButton.setText("U");
                    owner.smallVButton.setText("V");
                    owner.smallWButton.setText("W");
                    owner.smallXButton.setText("X");
                    // yBtn and zBtn may carry each other's letters. Each keeps its current letter
                    // and only changes case, so a yBtn showing 'z' becomes 'Z' and the swapped
                    // positions survive shift.
                    if (UiHelpers.buttonTextEquals(owner.smallYButton, "y")) {
                        owner.smallYButton.setText("Y");
                    } else if (UiHelpers.buttonTextEquals(owner.smallYButton, "z")) {
                        owner.smallYButton.setText("Z");
                    }
                    if (UiHelpers.buttonTextEquals(owner.smallZButton, "z")) {
                        owner.smallZButton.setText("Z");
                    }else if (UiHelpers.buttonTextEquals(owner.smallZButton, "y")) {
                        owner.smallZButton.setText("Y");
                    }
                    // The three extra keys hold either letters or punctuation depending on the
                    // layout. Letters get their capitals, as 'ğ' to 'Ğ', while punctuation labels
                    // such as '+' or '(' are written back unchanged because they have no uppercase
                    // form.
                    if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "ü")) {
                        owner.smallTurkishUButton.setText("Ü");
                    } else if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "ğ")){
                        owner.smallTurkishUButton.setText("Ğ");}
                    else if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "‘‘")){
                        owner.smallTurkishUButton.setText("‘‘");}
                    else if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "+")){
                        owner.smallTurkishUButton.setText("+");
                    }
                   else if (UiHelpers.buttonTextEquals(owner.smallTurkishUButton, "(")){
                        owner.smallTurkishUButton.setText("(");
                    }
                    if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, "ö")) {
                        owner.smallTurkishOButton.setText("Ö");
                    } else if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, "ş")){
                        owner.smallTurkishOButton.setText("Ş");
                    }
                    else if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, ";")){
                        owner.smallTurkishOButton.setText(";");
                    }
                else if (UiHelpers.buttonTextEquals(owner.smallTurkishOButton, "ç")){
                        owner.smallTurkishOButton.setText("Ç");
                    }
                    if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, "ä")) {
                        owner.smallTurkishAButton.setText("Ä");
                    } else if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, "i")){
                        // Lowercase 'i' on this key becomes the dotted capital 'İ', not the plain
                        // 'I' that iBtn gets above.
                        owner.smallTurkishAButton.setText("İ");}
                    else if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, "’’")){
                        owner.smallTurkishAButton.setText("’’");}
                    else if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, "^")){
                        owner.smallTurkishAButton.setText("^");
                    }
                   else if (UiHelpers.buttonTextEquals(owner.smallTurkishAButton, ")")){
                        owner.smallTurkishAButton.setText(")");
                    } else {
                    return;
                }
                return;
            }
                return;
            // Kinds 4 to 14 type aBtn through lBtn followed by trOBtn and trABtn. In the symbol
            // layout, kind 4 types ',' and kind 14 types 'ä'.
            case 4:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallAButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallAButton, owner.hostEditText);
                        }
                return;
            case 5:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallSButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallSButton, owner.hostEditText);
                        }
                return;
            case 6:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallDButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallDButton, owner.hostEditText);
                        }
                return;
            // Types fBtn, which shows 'é' in the symbol layout.
            case 7:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallFButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallFButton, owner.hostEditText);
                        }
                return;
            case 8:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallGButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallGButton, owner.hostEditText);
                        }
                return;
            case 9:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallHButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallHButton, owner.hostEditText);
                        }
                return;
            case 10:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallJButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallJButton, owner.hostEditText);
                        }
                return;
            case 11:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallKButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallKButton, owner.hostEditText);
                        }
                return;
            case 12:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallLButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallLButton, owner.hostEditText);
                        }
                return;
            // trOBtn shows '`' in the symbol layout; otherwise the shift branch leaves it as one
            // of 'ö', 'ş', ';', 'ç' or their capitals.
            case 13:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallTurkishOButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallTurkishOButton, owner.hostEditText);
                        }
                return;
            case 14:
                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallTurkishAButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallTurkishAButton, owner.hostEditText);
                        }
                return;
            // This is the save branch. Checks run in order, and the first failure shows a short
            // toast and stops, leaving the dialog open. Both fields are trimmed only for the
            // emptiness test, so a whitespace-only name or url is refused, yet the later checks
            // and the saved values use the untrimmed text.
            case 15:                        try {
                            if (owner.nameEditText.getText().toString().trim().isEmpty() || owner.hostEditText.getText().toString().trim().isEmpty()) {
                                Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            String name = owner.nameEditText.getText().toString();
                            String url = owner.hostEditText.getText().toString();
                            // Reading index 0 is safe here because the trimmed test above
                            // guarantees at least one character. A leading space is not a digit,
                            // so ' 9abc' passes, while '9abc' is refused here before the length
                            // rule is reached.
                            if (Character.isDigit(name.charAt(0))) {
                                Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.playlistname_cant_start_digit), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.d("TAG", "onClick: " + name.length());
                            // The length counts the untrimmed name: 'abc' is refused, 'abcd'
                            // passes, and 'ab' followed by two spaces also passes.
                            if (name.length() < 4) {
                                Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.playlist_lenght_less_4), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Log.d("TAG", "onClick: " + owner.openMode);
                            // The whole string must match Patterns.WEB_URL. On a mismatch the
                            // toast shows and the branch falls to its end without saving or
                            // closing the dialog.
                            if(! Patterns.WEB_URL.matcher(url).matches()){
                                Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.enter_valid_playlist_url), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Uri uri = Uri.parse(url);

                                // Reduces the url to scheme, host and port so it can serve as a
                                // per-server key. getPort is -1 when the url gives no explicit
                                // port, so only a real port such as 8080 adds ':8080', and the
                                // path and query are dropped.
                                String parsedUrl = uri.getScheme() + "://" + uri.getHost();
                                if (uri.getPort() > 0) {
                                    parsedUrl += ":" + uri.getPort();
                                }
                                // The duplicate-name check runs only when openMode is 'new', so an
                                // edit may keep its existing name. If reading the names throws,
                                // isFound stays false and the save goes ahead.
                                if (owner.openMode.equals("new")) {
                                    boolean isFound = false;
                                    try {
                                        Vector<String> names = PlaylistRepository.getInstance(owner.requireActivity()).getPlaylistNames();
                                        // Vector.contains compares with equals, so a name counts
                                        // as a duplicate only on an exact match, including case
                                        // and any surrounding spaces.
                                        isFound = !names.isEmpty() && names.contains(name);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (isFound) {
                                        Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.playlist_name_already_exist), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // Stores the full url under the reduced server key, so a second
                                // playlist on the same scheme, host and port overwrites the
                                // earlier entry. commit writes synchronously before the playlist
                                // is selected.
                                SharedPreferences s = owner.requireActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = s.edit();
                                editor.putString(parsedUrl, url);
                                editor.commit();


                                owner.currentPlaylist.url = name;
                                owner.currentPlaylist.group = owner.serverAddress;
                                owner.currentPlaylist.name = parsedUrl;

                                // getQueryParameter yields null when the url has no such
                                // parameter.
                                String username = uri.getQueryParameter("username");
                                String password = uri.getQueryParameter("password");

                                owner.currentPlaylist.logo = username;
                                owner.currentPlaylist.epg = password;
                                owner.currentPlaylist.active = true;
                                // selectPlaylist receives the same object whose fields were just
                                // filled. The keyboard dialog is dismissed afterwards, and only if
                                // it exists and is still showing, so an exception inside
                                // selectPlaylist leaves it open.
                                owner.selectPlaylist(owner.currentPlaylist);
                                if (owner.keyboardDialog != null) {
                                    if (owner.keyboardDialog.isShowing()) {
                                        owner.keyboardDialog.dismiss();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the save path, including a null openMode or a
                            // failure in selectPlaylist, is only printed; no toast is shown and
                            // the dialog stays open.
                            e.printStackTrace();
                        }

                return;
            // The symbol toggle is keyed on signsBtn's label. '#@!' means letters are showing, so
            // every key gets a symbol and signsBtn offers 'abc' to switch back. Switching back
            // always lands in lowercase through resetToLowercase, so any earlier shift state is
            // lost.
            case 16:                        if (UiHelpers.buttonTextEquals(owner.hashButton, "#@!")) {
                            owner.smallQButton.setText("!");
                            owner.smallWButton.setText("‘");
                            owner.smallEButton.setText("^");
                            owner.smallRButton.setText("#");
                            owner.smallTButton.setText("+");
                            owner.smallZButton.setText("%");
                            owner.smallUButton.setText("(");
                            owner.smallIButton.setText(")");
                            owner.smallOButton.setText("=");
                            owner.smallPButton.setText("*");
                            owner.smallTurkishUButton.setText("?");
                            owner.smallAButton.setText(",");
                            owner.smallSButton.setText(";");
                            owner.smallDButton.setText("“");
                            owner.smallFButton.setText("é");
                            owner.smallGButton.setText("[");
                            owner.smallHButton.setText("]");
                            owner.smallJButton.setText("{");
                            owner.smallKButton.setText("}");
                            owner.smallLButton.setText("|");
                            owner.smallTurkishOButton.setText("`");
                            owner.smallTurkishAButton.setText("ä");
                            owner.smallYButton.setText("§");
                            owner.smallXButton.setText("½");
                            owner.smallCButton.setText("$");
                            owner.smallVButton.setText("£");
                            owner.smallBButton.setText("æ");
                            owner.smallNButton.setText("ß");
                            owner.smallMButton.setText("ƒ");
                            owner.dashButton.setText("_");
                            owner.dotButton.setText("&");
                            owner.hashButton.setText("abc");
                        }
                        else if (UiHelpers.buttonTextEquals(owner.hashButton, "abc")) {
                            ClickHandlerHost.applyKeyLabels(owner);
                            // Set after the reset, so the toggle reads '#@!' again whatever
                            // resetToLowercase writes.
                            owner.hashButton.setText("#@!");
                        }
                return;
            // Types atBtn, which neither toggle in this listener relabels.
            case 17:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.atButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.atButton, owner.hostEditText);
                        }
                return;
            // Kinds 18 to 24 type yBtn, xBtn, cBtn, vBtn, bBtn, nBtn and mBtn in that order. yBtn
            // may show 'z' because of the swap handled in the shift branch, and it shows '§' in
            // the symbol layout.
            case 18:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallYButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallYButton, owner.hostEditText);
                        }
                return;
            case 19:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallXButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallXButton, owner.hostEditText);
                        }
                return;
            case 20:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallCButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallCButton, owner.hostEditText);
                        }
                return;
            case 21:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallVButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallVButton, owner.hostEditText);
                        }
                return;
            case 22:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallBButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallBButton, owner.hostEditText);
                        }
                return;
            case 23:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallNButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallNButton, owner.hostEditText);
                        }
                return;
            case 24:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.smallMButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.smallMButton, owner.hostEditText);
                        }
                return;
            // Kinds 25 and 26 type dashBtn and dotBtn, which the symbol switch turns into '_' and
            // '&'.
            case 25:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.dashButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.dashButton, owner.hostEditText);
                        }
                return;
            case 26:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.dotButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.dotButton, owner.hostEditText);
                        }
                return;
            // Kinds 27 and 28 type colonBtn and slashBtn, which this listener never relabels.
            case 27:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.colonButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.colonButton, owner.hostEditText);
                        }
                return;
            case 28:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.slashButton, owner.nameEditText);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.slashButton, owner.hostEditText);
                        }
                return;
            default:
                        // clear the focused input field
                        if (owner.nameFocused) {
                            // Only one field is cleared, with the name field winning when both
                            // flags are set; with neither flag set, nothing changes.
                            owner.nameEditText.setText("");
                        } else if (owner.hostFocused) {
                            owner.hostEditText.setText("");
                        }
                return;
        }
    }
}
