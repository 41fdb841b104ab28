/*
 * Implements one Handler.Callback whose kind, fixed at construction, decides how the target is
 * cast and which message ids are handled. The kinds cover bitmap target readiness and release,
 * delivery of decode results and candidate points to a BarcodeView, preview-size and camera events
 * that lay out the scan rectangles, decoding of camera frames, and running pending tasks. The
 * frame-decoding kind posts its outcome to a result handler. It then always requests the next
 * preview frame, which keeps the capture-decode loop running.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syralix.appforcepro.R;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDispatcher implements Handler.Callback {
    public final Object target;
    /**
     * Selects the branch in handleMessage; the target must have the type that branch casts to, or
     * a ClassCastException is thrown when a message arrives.
     */
    public final int kind;

    public MessageDispatcher(int i6, Object o) {
        this.kind = i6;
        this.target = o;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 0: {
                int i = msg.what;
                Object tg = this.target;
                // Message 1 reports a ready target and is consumed. Message 2 passes a released
                // target to the tracker but returns false, so the Handler's own handleMessage also
                // runs.
                if (i == 1) {
                    BitmapTarget bg = (BitmapTarget) msg.obj;
                    ((BitmapTargetHandler) tg).onTargetReady(bg);
                    return true;
                }
                if (i == 2) {
                    BitmapTarget bg2 = (BitmapTarget) msg.obj;
                    ((BitmapTargetHandler) tg).tracker.onTargetReleased(bg2);
                    return false;
                }
                return false;
            }
            case 1: {
                if (msg.what != 0) {
                    return false;
                }
                ActionDispatcher d = (ActionDispatcher) this.target;
                Intrinsics.checkNotNull(msg.obj);
                synchronized (d.holder) {
                    Intrinsics.checkNotNull(d.store);
                    throw null;
                }
            }
            case 2: {
                int i = msg.what;
                BarcodeView dec = (BarcodeView) this.target;
                if (i == R.id.zxing_decode_succeeded) {
                    DecodeResult re = (DecodeResult) msg.obj;
                    if (re != null) {
                        ResultCallback3 btn = dec.P;
                        // Results reach P only while O is not 1. When O is 2, after the first
                        // success it is set to 1 and P is cleared, so later results are not
                        // delivered.
                        if (btn != null && dec.O != 1) {
                            btn.onError(re);
                            if (dec.O == 2) {
                                dec.O = 1;
                                dec.P = null;
                                dec.i();
                            }
                        }
                    }
                    return true;
                } else if (i == R.id.zxing_decode_failed) {
                    return true;
                } else if (i == R.id.zxing_possible_result_points) {
                    // Candidate points are forwarded under the same O and P condition as decoded
                    // results.
                    List<ScanPoint> pnt2 = (List<ScanPoint>) msg.obj;
                    ResultCallback3 btn3 = dec.P;
                    if (btn3 != null && dec.O != 1) {
                        btn3.onItemsLoaded(pnt2);
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                int i = msg.what;
                ScanIntentIntegrator tg = (ScanIntentIntegrator) this.target;
                // Until the container size is known, only previewSize is stored and nothing is
                // laid out.
                if (i == R.id.zxing_prewiew_size_ready) {
                    Size osz = (Size) msg.obj;
                    tg.previewSize = osz;
                    Size sz = tg.containerSize;
                    if (sz != null) {
                        DisplayConfig config;
                        // Reaching here without a preview size or display config clears all three
                        // rectangles and throws.
                        if (osz == null || (config = tg.displayConfig) == null) {
                            tg.previewFramingRect = null;
                            tg.framingRect = null;
                            tg.surfaceRect = null;
                            throw new IllegalStateException("containerSize or previewSize is not set yet");
                        }
                        // An empty scaled surface leaves every rectangle as it was and goes
                        // straight to layout.
                        Rect surface = config.scaling.scalePreview(osz, config.viewfinderSize);
                        if (surface.width() > 0 && surface.height() > 0) {
                            tg.surfaceRect = surface;
                            Rect container = new Rect(0, 0, sz.width, sz.height);
                            Rect framing = new Rect(container);
                            framing.intersect(tg.surfaceRect);
                            // A fixed framing size is centred inside the visible area. When the
                            // area is already smaller, the inset is clamped to 0 so the area is
                            // never grown.
                            if (tg.framingRectSize != null) {
                                framing.inset(Math.max(0, (framing.width() - tg.framingRectSize.width) / 2),
                                        Math.max(0, (framing.height() - tg.framingRectSize.height) / 2));
                            } else {
                                // Trims marginFraction of the shorter side from every edge, then
                                // cuts a taller-than-wide result to a square. Example: 600 by 1000
                                // with fraction 0.1 gives margin 60, then 480 by 880, then 480 by
                                // 480.
                                int margin = (int) Math.min(framing.width() * tg.marginFraction,
                                        framing.height() * tg.marginFraction);
                                framing.inset(margin, margin);
                                if (framing.height() > framing.width()) {
                                    framing.inset(0, (framing.height() - framing.width()) / 2);
                                }
                            }
                            tg.framingRect = framing;
                            // Map the framing rectangle into preview frame coordinates
                            Rect frameInPreview = new Rect(tg.framingRect);
                            frameInPreview.offset(-tg.surfaceRect.left, -tg.surfaceRect.top);
                            // Edges are scaled from surface pixels to preview pixels: with a
                            // 1920-wide preview on a 960-wide surface, a left edge of 100 becomes
                            // 200.
                            tg.previewFramingRect = new Rect(
                                    frameInPreview.left * osz.width / tg.surfaceRect.width(),
                                    frameInPreview.top * osz.height / tg.surfaceRect.height(),
                                    frameInPreview.right * osz.width / tg.surfaceRect.width(),
                                    frameInPreview.bottom * osz.height / tg.surfaceRect.height());
                            // Only a non-empty preview rectangle is announced to the listener;
                            // otherwise both framing rectangles are dropped.
                            if (tg.previewFramingRect.width() > 0 && tg.previewFramingRect.height() > 0) {
                                tg.stateListener.onPreviewSized();
                            } else {
                                tg.previewFramingRect = null;
                                tg.framingRect = null;
                                Log.w("hk", "Preview frame is too small");
                            }
                        }
                        tg.requestLayout();
                        tg.refreshPreview();
                    }
                    return true;
                } else if (i == R.id.zxing_camera_error) {
                    Exception le2 = (Exception) msg.obj;
                    // Camera errors pause and notify only while a camera is set; false is returned
                    // either way, as for camera-closed below.
                    if ((tg.camera != null ? 1 : 0) != 0) {
                        tg.pause();
                        tg.stateListener.onCameraError(le2);
                        return false;
                    }
                    return false;
                } else if (i == R.id.zxing_camera_closed) {
                    tg.stateListener.onCameraClosed();
                    return false;
                }
                return false;
            }
            case 4: {
                int i = msg.what;
                MapWrapper dec2 = (MapWrapper) this.target;
                // Messages other than decode are consumed; a preview failure just requests another
                // frame.
                if (i != R.id.zxing_decode) {
                    if (i == R.id.zxing_preview_failed) {
                        CameraSession session = dec2.camera;
                        session.handler.post(new CameraTask(session, dec2.frameCallback, 0));
                    }
                    return true;
                }
                CameraFrame derBtn = (CameraFrame) msg.obj;
                ScanResult xx = null;
                // Start time for the elapsed-time log written on success.
                long st = System.currentTimeMillis();
                derBtn.cropRect = dec2.cropRect;
                RawImage str = derBtn.data;
                LuminanceImage tw;
                // Without a crop rectangle no image is built, and the frame is reported as failed.
                if (derBtn.cropRect == null) {
                    tw = null;
                } else {
                    byte[] source = str.data;
                    int rotation = derBtn.rotation;
                    // Rotate the frame to match the display orientation
                    RawImage rotated;
                    // Rotation 90 reads each source column from bottom to top into one output row,
                    // swapping width and height. For a frame 2 wide and 3 high, the first output
                    // row is source[4], source[2], source[0].
                    if (rotation == 90) {
                        int width = str.width;
                        int height = str.height;
                        byte[] rotatedData = new byte[width * height];
                        int index = 0;
                        for (int x = 0; x < width; x++) {
                            for (int y = height - 1; y >= 0; y--) {
                                rotatedData[index] = source[y * width + x];
                                index++;
                            }
                        }
                        rotated = new RawImage(rotatedData, str.height, str.width);
                    } else if (rotation == 180) {
                        int size = str.width * str.height;
                        byte[] rotatedData = new byte[size];
                        int index = size - 1;
                        for (int k = 0; k < size; k++) {
                            rotatedData[index] = source[k];
                            index--;
                        }
                        rotated = new RawImage(rotatedData, str.width, str.height);
                    } else if (rotation == 270) {
                        int width = str.width;
                        int height = str.height;
                        int size = width * height;
                        byte[] rotatedData = new byte[size];
                        int index = size - 1;
                        for (int x = 0; x < width; x++) {
                            for (int y = height - 1; y >= 0; y--) {
                                rotatedData[index] = source[y * width + x];
                                index--;
                            }
                        }
                        rotated = new RawImage(rotatedData, str.height, str.width);
                    } else {
                        rotated = str;
                    }
                    // Crop the rotated frame to the framing rectangle (scale factor 1)
                    Rect crop = derBtn.cropRect;
                    int cropWidth = crop.width() / 1;
                    int cropHeight = crop.height() / 1;
                    byte[] cropped = new byte[cropWidth * cropHeight];
                    // Copies cropWidth bytes per row from the crop's top-left, stepping one full
                    // rotated row each time. The crop rectangle must lie inside the rotated frame,
                    // or arraycopy throws.
                    int offset = crop.top * rotated.width + crop.left;
                    for (int row = 0; row < cropHeight; row++) {
                        System.arraycopy(rotated.data, offset, cropped, row * cropWidth, cropWidth);
                        offset += rotated.width;
                    }
                    tw = new LuminanceImage(cropped, cropWidth, cropHeight, cropWidth, cropHeight);
                }
                if (tw != null) {
                    EventDispatcher2 utli222 = dec2.decoder;
                    LuminanceImage lu = tw;
                    BaseTrackGroup sb = utli222.createStream(lu);
                    CodeReader st444 = utli222.source;
                    // The collected point list is cleared before decoding, so only points from
                    // this frame are reported below.
                    utli222.listeners.clear();
                    try {
                        if (st444 instanceof BarcodeReader) {
                            BarcodeReader gre = (BarcodeReader) st444;
                            // A reader with no readers set is configured with null before its
                            // first decode.
                            if (gre.readers == null) {
                                gre.configure(null);
                            }
                            xx = gre.decodeInternal(sb);
                        } else {
                            xx = st444.decode(sb);
                        }
                    } catch (Exception ignored333) {
                    } finally {
                        st444.reset();
                    }
                }
                Handler hand = dec2.resultHandler;
                if (xx != null) {
                    Log.d("ix", "Found barcode in " + (System.currentTimeMillis() - st) + " ms");
                    if (hand != null) {
                        // Success carries the result and its frame inside a DecodeResult, with an
                        // empty data Bundle attached.
                        Message me2 = Message.obtain(hand, R.id.zxing_decode_succeeded, new DecodeResult(xx, derBtn));
                        Bundle data22 = new Bundle();
                        me2.setData(data22);
                        me2.sendToTarget();
                    }
                } else if (hand != null) {
                    Message.obtain(hand, R.id.zxing_decode_failed).sendToTarget();
                }
                if (hand != null) {
                    EventDispatcher2 utli = dec2.decoder;
                    ArrayList<ScanPoint> fn = new ArrayList<>(utli.listeners);
                    ArrayList list2 = new ArrayList(fn.size());
                    Iterator<ScanPoint> i56 = fn.iterator();
                    while (i56.hasNext()) {
                        ScanPoint resultpoint = i56.next();
                        // Points move from crop coordinates back to frame coordinates by adding
                        // the crop's top-left. Mirrored frames flip x against the unrotated frame
                        // width.
                        float f6 = resultpoint.x * 1 + derBtn.cropRect.left;
                        float f7 = resultpoint.y * 1 + derBtn.cropRect.top;
                        if (derBtn.mirrored) {
                            f6 = str.width - f6;
                        }
                        list2.add(new ScanPoint(f6, f7));
                    }
                    Message.obtain(hand, R.id.zxing_possible_result_points, list2).sendToTarget();
                }
                // The next frame is requested after every decode attempt, found or not.
                CameraSession post = dec2.camera;
                post.handler.post(new CameraTask(post, dec2.frameCallback, 0));
                return true;
            }
            default: {
                // Message 1 runs the pending tasks; anything else is left to the Handler.
                int i = msg.what;
                PendingTaskRunner text = (PendingTaskRunner) this.target;
                if (i == 1) {
                    text.runPending();
                    return true;
                }
                return false;
            }
        }
    }
}
