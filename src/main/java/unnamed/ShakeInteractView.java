/*
 * Shows a ShakeView and drives shake, swipe and click detection from attributes. Attribute ids are
 * registered once in the constructor, and the apply methods store matching values into the
 * threshold fields. setAlpha packs those fields into a fresh ActionInfo with a TriggerThreshold,
 * starts a one-time background image preload and, for shake types, builds a ShakeDetector2.
 * attachView must run after setAlpha: it reads shakeConfig and shakeManager, shows the cached
 * image and installs a touch listener. That listener sorts each gesture into a swipe or a click
 * and reports it to interactListener.
 */
package unnamed;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

/**
 * Interactive gesture view — shake, click, swipe.
 */
public class ShakeInteractView extends ViewLayer {

    /**
     * The view this layer shows; the constructor also assigns it to the inherited view field.
     */
    public ShakeView shakeView;

    /**
     * Set by the first setAlpha call so the background image preload starts at most once per
     * instance.
     */
    public boolean started;

    /**
     * Receives onClick and onSwipe from the touch listener and is handed to the SwipeDetector and
     * ShakeCallbackAdapter; may be null, and each call site checks for that.
     */
    public SwipeCallback interactListener;

    /**
     * Null until setAlpha runs and replaced on every call; attachView and the preload task read
     * it.
     */
    public ActionInfo shakeConfig;

    /**
     * Assigned only by attachView for speed types when an element is given; otherwise stays null
     * and the touch listener skips point collection.
     */
    public SwipeDetector swipeHandler;

    /**
     * Parsed from the clickZone attribute; setAlpha updates its scale so the scaled bounds used by
     * the click check follow the current scale.
     */
    public AdLayout clickZone;

    // animation type key/value
    public int animTypeKey;
    /**
     * Stays -1 until an animType value arrives; the touch listener compares it against 1, 2, 3 and
     * 5.
     */
    public int animType = -1;

    // url
    public int urlKey;
    /**
     * Set only by the url attribute; setAlpha copies it into the config, and attachView loads the
     * cached image for it.
     */
    public String url;

    // angleSamplingInterval
    public int angleSamplingIntervalKey;
    /**
     * Default 500; setAlpha copies it to the threshold, whose value becomes the detector's minimum
     * interval.
     */
    public long angleSamplingInterval = 500;

    // speedSamplingInterval
    public int speedSamplingIntervalKey;
    /**
     * Default 500; ends up as the detector's sample interval.
     */
    public long speedSamplingInterval = 500;

    // speedThreshold
    public int speedThresholdKey;
    /**
     * Default 10; passed on as the detector's acceleration threshold.
     */
    public float speedThreshold = 10f;

    // angleThreshold
    public int angleThresholdKey;
    /**
     * Default 15; passed on as the detector's angle threshold.
     */
    public float angleThreshold = 15f;

    // distance
    public int distanceKey;
    /**
     * Filled by float values through ValueUtils.convert, by extended int or float values through
     * toPixels, and stored unchanged by setDistanceRaw.
     */
    public float distance = 10f;

    // clickZone
    public int clickZoneKey;

    // angleBack
    public int angleBackKey;
    /**
     * Default 5; copied into the TriggerThreshold on every setAlpha.
     */
    public float angleBack = 5;

    // speedBack
    public int speedBackKey;
    /**
     * Default 5; copied into the TriggerThreshold like angleBack.
     */
    public float speedBack = 5;

    // shakeManager
    public ShakeDetector2 shakeManager;

    public ShakeInteractView(LayoutContext context, LayerOptions options) {
        super(context, options);

        shakeView = new ShakeView(context.getContext());
        // Assigning the inherited view field lets the base layer measure and lay out the
        // ShakeView.
        view = shakeView;

        // Attribute ids come from the context's string table, so every apply method compares
        // incoming keys against ids from that same table.
        StringTable dictionary = context.getStringTable();

        // Register property keys
        animTypeKey = dictionary.getIntFlag("animType", false);
        // The ids must be set before any attribute arrives; until then every key field is 0.
        urlKey = dictionary.getIntFlag("url", false);
        angleSamplingIntervalKey = dictionary.getIntFlag("angleSamplingInterval", false);
        speedSamplingIntervalKey = dictionary.getIntFlag("speedSamplingInterval", false);
        speedThresholdKey = dictionary.getIntFlag("speedThreshold", false);
        angleThresholdKey = dictionary.getIntFlag("angleThreshold", false);
        distanceKey = dictionary.getIntFlag("distance", false);
        clickZoneKey = dictionary.getIntFlag("clickZone", false);
        angleBackKey = dictionary.getIntFlag("angleBack", false);
        speedBackKey = dictionary.getIntFlag("speedBack", false);
    }

    /**
     * Static accessors let the anonymous runnable and touch listener below read the current field
     * values at the time they run.
     */
    public static ActionInfo getShakeConfig(ShakeInteractView view) {
        return view.shakeConfig;
    }

    public static SwipeCallback getInteractListener(ShakeInteractView view) {
        return view.interactListener;
    }

    public static SwipeDetector getClickHandler(ShakeInteractView view) {
        return view.swipeHandler;
    }

    public static AdLayout getClickZone(ShakeInteractView view) {
        return view.clickZone;
    }

    public static int getAnimTypeOf(ShakeInteractView view) {
        return view.getAnimType();
    }

    // =========================================================================
    // Property setters
    // =========================================================================

    @Override
    public boolean applyStringAttribute(int key, String value) {
        // The superclass gets the key first, and only keys it leaves unhandled reach the branches
        // below.
        boolean handled = super.applyStringAttribute(key, value);
        if (!handled) {
            if (key == animTypeKey) {
                // Non-empty strings go to AttributeSetter, whose last argument is 0 for keys
                // applyIntAttribute stores, 1 for keys applyFloatAttribute stores and 2 for the url. Empty
                // strings leave the default unchanged.
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, animTypeKey, value, 0);
                }
            } else if (key == urlKey) {
                // An empty url is stored directly instead of being dropped, so it can clear an
                // earlier value.
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, urlKey, value, 2);
                } else {
                    url = value;
                }
            } else if (key == angleSamplingIntervalKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, angleSamplingIntervalKey, value, 0);
                }
            } else if (key == speedSamplingIntervalKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, speedSamplingIntervalKey, value, 0);
                }
            } else if (key == speedThresholdKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, speedThresholdKey, value, 1);
                }
            } else if (key == angleThresholdKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, angleThresholdKey, value, 1);
                }
            } else if (key == clickZoneKey) {
                // The parsed zone is kept, but the method still returns the superclass result.
                clickZone = createClickZone(value);
                return handled;
            } else if (key == angleBackKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, angleBackKey, value, 1);
                }
            } else if (key == speedBackKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, speedBackKey, value, 1);
                }
            } else {
                // Unknown keys, including distance given as a string, fall through here and report
                // not handled.
                return handled;
            }
            // Every branch that reaches here counts as handled, even when an empty string left the
            // field unchanged.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean applyIntAttribute(int key, int value) {
        // Only animType and the two sampling intervals take int values; the intervals widen to
        // long.
        boolean handled = super.applyIntAttribute(key, value);
        if (!handled) {
            if (key == animTypeKey) {
                animType = value;
            } else if (key == angleSamplingIntervalKey) {
                angleSamplingInterval = value;
            } else if (key == speedSamplingIntervalKey) {
                speedSamplingInterval = value;
            } else {
                return handled;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean applyFloatAttribute(int key, float value) {
        boolean handled = super.applyFloatAttribute(key, value);
        if (!handled) {
            if (key == speedThresholdKey) {
                speedThreshold = value;
            } else if (key == angleThresholdKey) {
                angleThreshold = value;
            } else if (key == distanceKey) {
                // Float distances pass through ValueUtils.convert; the extended and raw setters
                // below use other conversions.
                distance = ValueUtils.convert(value);
            } else if (key == speedBackKey) {
                speedBack = value;
            } else if (key == angleBackKey) {
                angleBack = value;
            } else {
                return handled;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean applyIntAttributeExtended(int key, int value) {
        boolean handled = super.applyIntAttributeExtended(key, value);
        if (!handled) {
            if (key == distanceKey) {
                // Extended int values are converted with toPixels before they are stored.
                distance = toPixels(value);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean applyFloatAttributeExtended(int key, float value) {
        boolean handled = super.applyFloatAttributeExtended(key, value);
        if (!handled) {
            if (key == distanceKey) {
                distance = toPixels(value);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean setDistanceRaw(int key, int value) {
        boolean handled = super.setDistanceRaw(key, value);
        if (!handled) {
            if (key == distanceKey) {
                // The raw setter stores the value with no conversion.
                distance = value;
                handled = true;
            }
        }
        return handled;
    }

    // =========================================================================
    // setAlpha
    // =========================================================================

    @Override
    public void setAlpha(float alpha) {
        // Every call rebuilds the whole config from the current fields, so attributes changed
        // earlier take effect here.
        super.setAlpha(alpha);

        ActionInfo config = new ActionInfo();
        config.setType(animType);
        config.setUrl(url);

        if (clickZone != null) {
            // The zone's scale must match the layer's scale, or the getScaled bounds in the touch
            // check would be computed at another scale.
            clickZone.setScale(scale);
            config.setClickArea(clickZone);
        }

        TriggerThreshold threshold = new TriggerThreshold();
        threshold.setScale(scale);
        threshold.setAngleThreshold(angleThreshold);
        threshold.setAngleSamplingInterval(angleSamplingInterval);
        threshold.setSpeedThreshold(speedThreshold);
        threshold.setSpeedSamplingInterval(speedSamplingInterval);
        threshold.setDistance(distance);
        threshold.setAngleBack(angleBack);
        threshold.setSpeedBack(speedBack);
        config.setTriggerThreshold(threshold);

        // Publishing the config here lets the preload task and attachView see the newest settings.
        shakeConfig = config;

        if (!started) {
            started = true;
            AdLoaderHelper.runInBackground(new SafeRunnable() {
                @Override
                public void doRun() {
                    // The config is read when the task runs, so it reflects the latest setAlpha
                    // call rather than the one that started it.
                    ActionInfo config = getShakeConfig(ShakeInteractView.this);
                    if (config == null) {
                        return;
                    }

                    String path = config.getUrl();

                    // preload the image when it is not cached yet
                    if (!StringUtils.isEmpty(path) && !ImageCache.getInstance().isCached(path)) {
                        DeleteFileRequest request = new DeleteFileRequest(path, null);
                        NetworkTask task = new NetworkTask(request);
                        // A failed preload does not stop the layer; attachView then looks up the
                        // image in the cache, which may not hold it.
                        try {
                            task.execute();
                        } catch (NetworkException e) {
                            // preload failures are ignored
                        }
                    }
                }
            });
        }

        // The view gets the animation type from the config, which was built from animType above.
        shakeView.setType(config.getType());

        // Each call for shake types creates a new detector, replacing the one stored before.
        if (isShakeAnim()) {
            shakeManager = new ShakeDetector2(AppHolder.getInstance().getContext());
            // The angle interval maps to the detector's minimum interval and the speed interval to
            // its sample interval.
            shakeManager.setMinInterval(threshold.getAngleSamplingInterval());
            shakeManager.setSampleInterval(threshold.getSpeedSamplingInterval());
            shakeManager.setAccelerationThreshold(threshold.getSpeedThreshold());
            shakeManager.setAngleThreshold(threshold.getAngleThreshold());
            shakeManager.setAngleTolerance(threshold.getAngleTolerance());
            shakeManager.setMinPeak(threshold.getMinPeak());
            shakeView.setShakeManager(shakeManager);
        }
    }

    // =========================================================================
    // Animation type checks
    // =========================================================================

    public boolean isAngleAnim() {
        // Gates the click path of the touch listener.
        return ActionInfo.isClickType(animType);
    }

    /**
     * Gates creation of the ShakeDetector2 in setAlpha.
     */
    public boolean isShakeAnim() {
        return ActionInfo.isButtonType(animType);
    }

    /**
     * Gates the swipe path and SwipeDetector creation in attachView.
     */
    public boolean isSpeedAnim() {
        return ActionInfo.isPopupType(animType);
    }

    public final int getAnimType() {
        return animType;
    }

    // =========================================================================
    // Listener
    // =========================================================================

    public void setInteractListener(SwipeCallback listener) {
        this.interactListener = listener;
    }

    // =========================================================================
    // Click zone creation
    // =========================================================================

    public final AdLayout createClickZone(String value) {
        return DynamicStyleUtils.parsePaddingStyle(context, value);
    }

    // =========================================================================
    // Shake manager lifecycle
    // =========================================================================

    /**
     * Start shake manager.
     */
    public int startShakeManager() {
        if (shakeManager != null) {
            shakeManager.getMaxAccel();
        }
        return 0;
    }

    /**
     * Stop shake manager.
     */
    public int stopShakeManager() {
        if (shakeManager != null) {
            shakeManager.getMaxAngleChange();
        }
        return 0;
    }

    /**
     * Stop shake animation.
     */
    public void stopShake() {
        shakeView.stop();
    }

    /**
     * Resume shake animation.
     */
    public void resumeShake() {
        shakeView.resume();
    }

    /**
     * Reset view.
     */
    public void resetView() {
        shakeView.reset();
    }

    /**
     * The largest acceleration the shake detector measured, as startShakeManager reads it; 0
     * without a detector.
     */
    public double getVirtualTime() {
        return shakeManager != null ? shakeManager.getMaxAccel() : 0.0;
    }

    /**
     * The largest angle change the shake detector measured; 0 without a detector.
     */
    public double getMoveDistance() {
        return shakeManager != null ? shakeManager.getMaxAngleChange() : 0.0;
    }

    /**
     * Get touch distance.
     */
    public double getTouchDistance() {
        if (swipeHandler != null) {
            return swipeHandler.computeMaxDistance();
        }
        return 0.0;
    }

    /**
     * Get the resolved URL.
     */
    public String getUrl() {
        return url;
    }

    // =========================================================================
    // attachView
    // =========================================================================

    public void attachView(AdData2 adData, LayoutChild element) {
        // Without ad data nothing is set up and the ad is not marked loaded.
        if (adData == null) {
            return;
        }

        try {
            // The image comes only from the cache, which the setAlpha preload may already have
            // filled.
            shakeView.setImage(ImageCache.getInstance().getImage(url), url);

            // Config type 7 turns off the view effect; a null config leaves it on.
            if (shakeConfig != null && shakeConfig.getType() == 7) {
                shakeView.setHasEffect(false);
            } else {
                shakeView.setHasEffect(true);
            }

            // The detector exists only if setAlpha ran for a shake type, so shake callbacks depend
            // on that order.
            if (shakeManager != null) {
                shakeManager.setCallback(new ShakeCallbackAdapter(
                    AppHolder.getInstance().getContext(),
                    shakeManager,
                    shakeView, null, this, interactListener, false));
            }

            TextDelegate textDelegate = new TextDelegate(shakeView);
            shakeView.setTextDelegate(textDelegate);
            textDelegate.setCacheEnabled(true);

            // downX and downY live in the listener, carrying the press position from ACTION_DOWN
            // to ACTION_UP of one gesture.
            shakeView.setOnTouchListener(new View.OnTouchListener() {
                public float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false for type 5 leaves the event unconsumed, so no swipe or click
                    // is reported.
                    if (getAnimTypeOf(ShakeInteractView.this) == 5) {
                        return false;
                    }
                    // Type 3 takes touches only when the ad style is 2.
                    if (getAnimTypeOf(ShakeInteractView.this) == 3) {
                        if (adData.getStyle() != 2) {
                            return false;
                        }
                    }

                    // A new press clears the old points and starts the path with the press
                    // position.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        SwipeDetector handler = getClickHandler(ShakeInteractView.this);
                        if (handler != null) {
                            handler.clearPoints();
                            handler.addPoint(new Pair<>(downX, downY));
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX = event.getRawX();
                        float upY = event.getRawY();

                        SwipeDetector handler = getClickHandler(ShakeInteractView.this);
                        if (handler != null) {
                            // The release point closes the path used by computeMaxDistance.
                            handler.addPoint(new Pair<>(upX, upY));
                        }

                        // a movement longer than 24 px counts as a swipe, otherwise as a click
                        if (Math.sqrt(Math.pow(upX - downX, 2.0) + Math.pow(upY - downY, 2.0)) > 24.0) {
                            // Non-speed types consume a swipe without reporting it.
                            if (!isSpeedAnim()) {
                                return true;
                            }

                            SwipeDetector handler2 = getClickHandler(ShakeInteractView.this);
                            if (handler2 != null) {
                                // The longest distance along the collected points must pass
                                // isLongEnough before onSwipe fires.
                                double maxDist = handler2.computeMaxDistance();
                                if (handler2.isLongEnough(maxDist)) {
                                    int direction;
                                    // Types 1 and 2 report direction 1; every other type reports
                                    // -1.
                                    if (getAnimTypeOf(ShakeInteractView.this) == 1
                                            || getAnimTypeOf(ShakeInteractView.this) == 2) {
                                        direction = 1;
                                    } else {
                                        direction = -1;
                                    }

                                    if (getInteractListener(ShakeInteractView.this) != null) {
                                        getInteractListener(ShakeInteractView.this)
                                            .onSwipe(ShakeInteractView.this,
                                                isEnabled(),
                                                DynamicStyleUtils.getClickAreaJson(ShakeInteractView.this),
                                                direction,
                                                maxDist,
                                                (int) event.getRawX(),
                                                (int) event.getRawY(),
                                                (int) event.getX(),
                                                (int) event.getY());
                                    }
                                }
                            }
                        } else {
                            // Non-angle types consume a click without reporting it.
                            if (!isAngleAnim()) {
                                return true;
                            }

                            // ignore clicks outside the click zone
                            if (getClickZone(ShakeInteractView.this) != null) {
                                float localX = event.getX();
                                float localY = event.getY();

                                // A click must lie in the zone, from scaledY to scaledY plus
                                // scaledHeight and likewise on x, and also within the measured
                                // size; for example, scaledX 10 and scaledWidth 50 accept x from
                                // 10 to 60.
                                if (localY < getClickZone(ShakeInteractView.this).getScaledY()) {
                                    return true;
                                }
                                if (localY > getComMeasuredHeight()) {
                                    return true;
                                }
                                if (localY > getClickZone(ShakeInteractView.this).getScaledHeight()
                                        + getClickZone(ShakeInteractView.this).getScaledY()) {
                                    return true;
                                }
                                if (localX < getClickZone(ShakeInteractView.this).getScaledX()) {
                                    return true;
                                }
                                if (localX > getComMeasuredWidth()) {
                                    return true;
                                }
                                if (localX > getClickZone(ShakeInteractView.this).getScaledWidth()
                                        + getClickZone(ShakeInteractView.this).getScaledX()) {
                                    return true;
                                }
                            }

                            // Both raw screen and view-local coordinates are passed, so the
                            // listener can use either.
                            if (getInteractListener(ShakeInteractView.this) != null) {
                                getInteractListener(ShakeInteractView.this)
                                    .onClick(ShakeInteractView.this,
                                        isEnabled(),
                                        DynamicStyleUtils.getClickAreaJson(ShakeInteractView.this),
                                        (int) event.getRawX(),
                                        (int) event.getRawY(),
                                        (int) event.getX(),
                                        (int) event.getY());
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Move points extend the path between press and release.
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        SwipeDetector handler = getClickHandler(ShakeInteractView.this);
                        if (handler != null) {
                            handler.addPoint(new Pair<>(moveX, moveY));
                        }
                    }

                    // Every other event is consumed, so the view keeps receiving the rest of the
                    // gesture.
                    return true;
                }
            });

            // Speed types put a SwipeDetector on the element's view, and that detector becomes
            // swipeHandler, which also receives this view's points.
            if (isSpeedAnim()) {
                if (element != null) {
                    View view = element.getView();
                    SwipeDetector detector = new SwipeDetector(
                        ShakeInteractView.this, view, adData);
                    detector.setEnabled(isEnabled());
                    detector.setLabel(DynamicStyleUtils.getClickAreaJson(ShakeInteractView.this));

                    // The detector takes animType directly as its direction setting.
                    detector.setDirection(animType);

                    if (shakeConfig != null) {
                        TriggerThreshold threshold = shakeConfig.getTriggerThreshold();
                        if (threshold != null) {
                            // The minimum distance is multiplied by the layer scale so it matches
                            // on-screen distances.
                            detector.setMinDistance(threshold.getMinDistance() * scale);
                        }
                    }
                    if (view != null) {
                        view.setOnTouchListener(detector);
                    }
                    detector.setSwipeListener(interactListener);
                    this.swipeHandler = detector;
                } else {
                    // Without an element to attach to, the speed setup stops and only this layer
                    // is set to state 2.
                    setState(2);
                }
            }

            // Non-speed types set the element to state 2 right away.
            if (!isSpeedAnim() && element != null) {
                element.setState(2);
            }

            // The ad is marked loaded only after every step above succeeded.
            adData.setLoaded(true);
        } catch (Exception e) {
            if (element != null) {
                element.setState(2);
            }
            this.setState(2);
        }
    }

    // =========================================================================
    // INNER CLASS: Factory
    // =========================================================================

    public static class ShakeInteractViewFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public LayoutChild create(LayoutContext context, LayerOptions options) {
            // Each call builds a new instance from the given context and options.
            return new ShakeInteractView(context, options);
        }
    }
}
