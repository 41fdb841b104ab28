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
                            UiHelpers.appendButtonText(owner.oBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.oBtn, owner.txturl);
                        }
                return;
            // Types pBtn's current label, which is '*' in the symbol layout.
            case 1:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.pBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.pBtn, owner.txturl);
                        }
                return;
            // Kinds do not follow the alphabet: kind 2 is trUBtn, whose label can be a letter or,
            // in the symbol layout, '?'.
            case 2:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.trUBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.trUBtn, owner.txturl);
                        }
                return;
            // The shift toggle is keyed on aBtn's label: 'A' means uppercase is showing and
            // resetToLowercase restores it, while 'a' means lowercase and every letter key is
            // raised. Any other label, such as ',' while symbols show, matches neither test, so
            // shift does nothing in the symbol layout.
            case 3:
                if (UiHelpers.buttonTextEquals(owner.aBtn, "A")) {
                    ClickHandlerHost.resetToLowercase(owner);
                }
                else if (UiHelpers.buttonTextEquals(owner.aBtn, "a")) {
                    owner.aBtn.setText("A");
                    owner.bBtn.setText("B");
                    owner.cBtn.setText("C");
                    owner.dBtn.setText("D");
                    owner.eBtn.setText("E");
                    owner.fBtn.setText("F");
                    owner.gBtn.setText("G");
                    owner.hBtn.setText("H");
                    // iBtn is raised only from 'i', or from the dotless 'ı' when lang is ENG, DE,
                    // TR, NL or PT. With 'ı' under any other lang, the key keeps its lowercase
                    // dotless label.
                    if(UiHelpers.buttonTextEquals(owner.iBtn, "i") ||
                            (UiHelpers.buttonTextEquals(owner.iBtn, "ı") && (StringUtils.textEquals(owner.lang, "ENG")|| StringUtils.textEquals(owner.lang, "DE")|| StringUtils.textEquals(owner.lang, "TR")||StringUtils.textEquals(owner.lang, "NL") || StringUtils.textEquals(owner.lang, "PT")))) {
                        owner.iBtn.setText("I");
                    }
                    owner.jBtn.setText("J");
                    owner.kBtn.setText("K");
                    owner.lBtn.setText("L");
                    owner.mBtn.setText("M");
                    owner.nBtn.setText("N");
                    owner.oBtn.setText("O");
                    owner.pBtn.setText("P");
                    owner.qBtn.setText("Q");
                    owner.rBtn.setText("R");
                    owner.sBtn.setText("S");
                    owner.tBtn.setText("T");
                    owner.uBtn.setText("U");
                    owner.vBtn.setText("V");
                    owner.wBtn.setText("W");
                    owner.xBtn.setText("X");
                    // yBtn and zBtn may carry each other's letters. Each keeps its current letter
                    // and only changes case, so a yBtn showing 'z' becomes 'Z' and the swapped
                    // positions survive shift.
                    if (UiHelpers.buttonTextEquals(owner.yBtn, "y")) {
                        owner.yBtn.setText("Y");
                    } else if (UiHelpers.buttonTextEquals(owner.yBtn, "z")) {
                        owner.yBtn.setText("Z");
                    }
                    if (UiHelpers.buttonTextEquals(owner.zBtn, "z")) {
                        owner.zBtn.setText("Z");
                    }else if (UiHelpers.buttonTextEquals(owner.zBtn, "y")) {
                        owner.zBtn.setText("Y");
                    }
                    // The three extra keys hold either letters or punctuation depending on the
                    // layout. Letters get their capitals, as 'ğ' to 'Ğ', while punctuation labels
                    // such as '+' or '(' are written back unchanged because they have no uppercase
                    // form.
                    if (UiHelpers.buttonTextEquals(owner.trUBtn, "ü")) {
                        owner.trUBtn.setText("Ü");
                    } else if (UiHelpers.buttonTextEquals(owner.trUBtn, "ğ")){
                        owner.trUBtn.setText("Ğ");}
                    else if (UiHelpers.buttonTextEquals(owner.trUBtn, "‘‘")){
                        owner.trUBtn.setText("‘‘");}
                    else if (UiHelpers.buttonTextEquals(owner.trUBtn, "+")){
                        owner.trUBtn.setText("+");
                    }
                   else if (UiHelpers.buttonTextEquals(owner.trUBtn, "(")){
                        owner.trUBtn.setText("(");
                    }
                    if (UiHelpers.buttonTextEquals(owner.trOBtn, "ö")) {
                        owner.trOBtn.setText("Ö");
                    } else if (UiHelpers.buttonTextEquals(owner.trOBtn, "ş")){
                        owner.trOBtn.setText("Ş");
                    }
                    else if (UiHelpers.buttonTextEquals(owner.trOBtn, ";")){
                        owner.trOBtn.setText(";");
                    }
                else if (UiHelpers.buttonTextEquals(owner.trOBtn, "ç")){
                        owner.trOBtn.setText("Ç");
                    }
                    if (UiHelpers.buttonTextEquals(owner.trABtn, "ä")) {
                        owner.trABtn.setText("Ä");
                    } else if (UiHelpers.buttonTextEquals(owner.trABtn, "i")){
                        // Lowercase 'i' on this key becomes the dotted capital 'İ', not the plain
                        // 'I' that iBtn gets above.
                        owner.trABtn.setText("İ");}
                    else if (UiHelpers.buttonTextEquals(owner.trABtn, "’’")){
                        owner.trABtn.setText("’’");}
                    else if (UiHelpers.buttonTextEquals(owner.trABtn, "^")){
                        owner.trABtn.setText("^");
                    }
                   else if (UiHelpers.buttonTextEquals(owner.trABtn, ")")){
                        owner.trABtn.setText(")");
                    } else {
                    return;
                }
                return;
            }
                return;
            // Kinds 4 to 14 type aBtn through lBtn followed by trOBtn and trABtn. In the symbol
            // layout, kind 4 types ',' and kind 14 types 'ä'.
            case 4:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.aBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.aBtn, owner.txturl);
                        }
                return;
            case 5:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.sBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.sBtn, owner.txturl);
                        }
                return;
            case 6:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.dBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.dBtn, owner.txturl);
                        }
                return;
            // Types fBtn, which shows 'é' in the symbol layout.
            case 7:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.fBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.fBtn, owner.txturl);
                        }
                return;
            case 8:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.gBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.gBtn, owner.txturl);
                        }
                return;
            case 9:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.hBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.hBtn, owner.txturl);
                        }
                return;
            case 10:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.jBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.jBtn, owner.txturl);
                        }
                return;
            case 11:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.kBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.kBtn, owner.txturl);
                        }
                return;
            case 12:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.lBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.lBtn, owner.txturl);
                        }
                return;
            // trOBtn shows '`' in the symbol layout; otherwise the shift branch leaves it as one
            // of 'ö', 'ş', ';', 'ç' or their capitals.
            case 13:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.trOBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.trOBtn, owner.txturl);
                        }
                return;
            case 14:
                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.trABtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.trABtn, owner.txturl);
                        }
                return;
            // This is the save branch. Checks run in order, and the first failure shows a short
            // toast and stops, leaving the dialog open. Both fields are trimmed only for the
            // emptiness test, so a whitespace-only name or url is refused, yet the later checks
            // and the saved values use the untrimmed text.
            case 15:                        try {
                            if (owner.txtname.getText().toString().trim().isEmpty() || owner.txturl.getText().toString().trim().isEmpty()) {
                                Toast.makeText(owner.requireActivity(), owner.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            String name = owner.txtname.getText().toString();
                            String url = owner.txturl.getText().toString();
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
                                SharedPreferences s = owner.requireActivity().getSharedPreferences("Server_Activated_Playlist_Pref", 0);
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
            case 16:                        if (UiHelpers.buttonTextEquals(owner.signsBtn, "#@!")) {
                            owner.qBtn.setText("!");
                            owner.wBtn.setText("‘");
                            owner.eBtn.setText("^");
                            owner.rBtn.setText("#");
                            owner.tBtn.setText("+");
                            owner.zBtn.setText("%");
                            owner.uBtn.setText("(");
                            owner.iBtn.setText(")");
                            owner.oBtn.setText("=");
                            owner.pBtn.setText("*");
                            owner.trUBtn.setText("?");
                            owner.aBtn.setText(",");
                            owner.sBtn.setText(";");
                            owner.dBtn.setText("“");
                            owner.fBtn.setText("é");
                            owner.gBtn.setText("[");
                            owner.hBtn.setText("]");
                            owner.jBtn.setText("{");
                            owner.kBtn.setText("}");
                            owner.lBtn.setText("|");
                            owner.trOBtn.setText("`");
                            owner.trABtn.setText("ä");
                            owner.yBtn.setText("§");
                            owner.xBtn.setText("½");
                            owner.cBtn.setText("$");
                            owner.vBtn.setText("£");
                            owner.bBtn.setText("æ");
                            owner.nBtn.setText("ß");
                            owner.mBtn.setText("ƒ");
                            owner.dashBtn.setText("_");
                            owner.dotBtn.setText("&");
                            owner.signsBtn.setText("abc");
                        }
                        else if (UiHelpers.buttonTextEquals(owner.signsBtn, "abc")) {
                            ClickHandlerHost.resetToLowercase(owner);
                            // Set after the reset, so the toggle reads '#@!' again whatever
                            // resetToLowercase writes.
                            owner.signsBtn.setText("#@!");
                        }
                return;
            // Types atBtn, which neither toggle in this listener relabels.
            case 17:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.atBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.atBtn, owner.txturl);
                        }
                return;
            // Kinds 18 to 24 type yBtn, xBtn, cBtn, vBtn, bBtn, nBtn and mBtn in that order. yBtn
            // may show 'z' because of the swap handled in the shift branch, and it shows '§' in
            // the symbol layout.
            case 18:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.yBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.yBtn, owner.txturl);
                        }
                return;
            case 19:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.xBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.xBtn, owner.txturl);
                        }
                return;
            case 20:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.cBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.cBtn, owner.txturl);
                        }
                return;
            case 21:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.vBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.vBtn, owner.txturl);
                        }
                return;
            case 22:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.bBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.bBtn, owner.txturl);
                        }
                return;
            case 23:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.nBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.nBtn, owner.txturl);
                        }
                return;
            case 24:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.mBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.mBtn, owner.txturl);
                        }
                return;
            // Kinds 25 and 26 type dashBtn and dotBtn, which the symbol switch turns into '_' and
            // '&'.
            case 25:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.dashBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.dashBtn, owner.txturl);
                        }
                return;
            case 26:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.dotBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.dotBtn, owner.txturl);
                        }
                return;
            // Kinds 27 and 28 type colonBtn and slashBtn, which this listener never relabels.
            case 27:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.colonBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.colonBtn, owner.txturl);
                        }
                return;
            case 28:                        if (owner.nameFocused) {
                            UiHelpers.appendButtonText(owner.slashBtn, owner.txtname);
                        } else if (owner.hostFocused) {
                            UiHelpers.appendButtonText(owner.slashBtn, owner.txturl);
                        }
                return;
            default:
                        // clear the focused input field
                        if (owner.nameFocused) {
                            // Only one field is cleared, with the name field winning when both
                            // flags are set; with neither flag set, nothing changes.
                            owner.txtname.setText("");
                        } else if (owner.hostFocused) {
                            owner.txturl.setText("");
                        }
                return;
        }
    }
}
