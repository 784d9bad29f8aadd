package com.sysario.xocdia.doden.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.ViewIds;

import com.sysario.xocdia.doden.MyAppication;
import com.sysario.xocdia.doden.R;
import com.sysario.xocdia.doden.model.AdsModel;
import com.sysario.xocdia.doden.model.RateReviewModel;

import dialog.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import network.Reporter;

import utils.AppConfig;
import utils.NetworkHelper;
import utils.PrefsHelper;

public final class MainActivity extends BaseActivity {
    private int clickMode;
    private int diceOne;
    private int diceTwo;
    private int diceThree;
    private int diceFour;
    private int altDiceOne;
    private int altDiceTwo;
    private int altDiceThree;
    private int altDiceFour;
    private int rollCount;
    private int passCount;
    private AdView adView;
    private final Random random = new Random();
    private int remainingRounds = 3;
    private String title = "";

    private void setupAdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adViewInstance = new AdView(this);
        this.adView = adViewInstance;
        MyAppication instance = MyAppication.Companion.getInstance();
        adViewInstance.setAdUnitId(instance == null ? null : instance.footerID());

        adViewInstance.setAdSize(AdSize.BANNER);
        adViewInstance.loadAd(adRequest);
        adViewInstance.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                int current = PrefsHelper.INSTANCE
                        .getInt(MainActivity.this, PrefsHelper.INSTANCE.keyLaunchCount());
                PrefsHelper.INSTANCE
                        .putInt(MainActivity.this, PrefsHelper.INSTANCE.keyLaunchCount(), current + 1);
                MainActivity.this.checkAdFrequency();
                PrefsHelper.INSTANCE
                        .putLong(MainActivity.this, PrefsHelper.INSTANCE.keyLastAdTime(),
                                Calendar.getInstance().getTimeInMillis());
            }
        });

        ((RelativeLayout)findViewById(ViewIds.adContainer)).addView(adViewInstance);
    }

    private void initViews() {
        this.remainingRounds = this.random.nextInt(3) + 2;
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.ic_bgr))
                .into((ImageView)findViewById(ViewIds.backgroundImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.ic_bgr_khay))
                .into((ImageView)findViewById(ViewIds.trayImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.ic_dia))
                .into((ImageView)findViewById(ViewIds.plateImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.ic_bat))
                .into((ImageView)findViewById(ViewIds.bowlImage));

        updateDiceImages();
        this.title = getString(R.string.title_start);
        TextView tvTitle = (TextView)findViewById(ViewIds.shakeButton);
        if (tvTitle != null) {
            tvTitle.setText(this.title);
        }

        MyAppication instance = MyAppication.Companion.getInstance();
        AdsModel adsModel = instance != null ? instance.getAdsModel() : null;
        AdsModel.Msg adsMsg = adsModel != null ? adsModel.getMsg() : null;
        CharSequence msgText = adsMsg != null ? adsMsg.getMsg() : null;
        if (!(msgText == null || msgText.length() == 0)) {
            MyAppication msgInstance = MyAppication.Companion.getInstance();
            AdsModel msgModel = msgInstance != null ? msgInstance.getAdsModel() : null;
            AdsModel.Msg msgData = msgModel != null ? msgModel.getMsg() : null;
            String message = msgData != null ? msgData.getMsg() : null;
            Objects.requireNonNull(message);

            MyAppication posInstance = MyAppication.Companion.getInstance();
            AdsModel posModel = posInstance != null ? posInstance.getAdsModel() : null;
            AdsModel.Msg posData = posModel != null ? posModel.getMsg() : null;
            String positiveText = posData != null ? posData.getBtnPos() : null;
            Objects.requireNonNull(positiveText);

            MyAppication negInstance = MyAppication.Companion.getInstance();
            AdsModel negModel = negInstance != null ? negInstance.getAdsModel() : null;
            AdsModel.Msg negData = negModel != null ? negModel.getMsg() : null;
            String negativeText = negData != null ? negData.getBtnNega() : null;
            Objects.requireNonNull(negativeText);

            ConfirmDialog dialog = ConfirmDialog.builder.build("", message, positiveText, negativeText);
            if (dialog != null) {
                dialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onPositive() {
                        MyAppication innerInstance = MyAppication.Companion.getInstance();
                        AdsModel inner = innerInstance != null ? innerInstance.getAdsModel() : null;
                        AdsModel.Msg innerMsg = inner != null ? inner.getMsg() : null;
                        CharSequence pkgText = innerMsg != null ? innerMsg.getPkg() : null;
                        if (!(pkgText == null || pkgText.length() == 0)) {
                            MyAppication pkgInstance = MyAppication.Companion.getInstance();
                            AdsModel pkgModel = pkgInstance != null ? pkgInstance.getAdsModel() : null;
                            AdsModel.Msg pkgMsg = pkgModel != null ? pkgModel.getMsg() : null;
                            String targetPkg = pkgMsg != null ? pkgMsg.getPkg() : null;
                            Uri uri = Uri.parse("market://details?id=" + targetPkg);
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            );
                            try {
                                MainActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                MyAppication fallbackInstance = MyAppication.Companion.getInstance();
                                AdsModel fallbackModel = fallbackInstance != null ? fallbackInstance.getAdsModel() : null;
                                String pkg = null;
                                if (fallbackModel != null) {
                                    AdsModel.Msg fallbackMsg = fallbackModel.getMsg();
                                    if (fallbackMsg != null) {
                                        pkg = fallbackMsg.getPkg();
                                    }
                                }
                                Intent intentFallback = new Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)
                                );
                                MainActivity.this.startActivity(intentFallback);
                            }
                            MainActivity.this.finish();
                        }
                    }

                    @Override
                    public void onNegative() {
                        // no-op
                    }
                });
            }
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            if (dialog != null) {
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        }

        ((TextView)findViewById(ViewIds.shakeButton)).setOnClickListener(this);
        ((ImageView)findViewById(ViewIds.evenImage)).setOnClickListener(this);
        ((ImageView)findViewById(ViewIds.oddImage)).setOnClickListener(this);
        ((ImageView)findViewById(ViewIds.threeYellowImage)).setOnClickListener(this);
        ((ImageView)findViewById(ViewIds.fourYellowImage)).setOnClickListener(this);

        MyAppication autoInstance = MyAppication.Companion.getInstance();
        Boolean autoLaunchEnabled = autoInstance == null ? null : autoInstance.getAutoLaunch();
        Objects.requireNonNull(autoLaunchEnabled);
        if (autoLaunchEnabled) {
            PrefsHelper.INSTANCE
                    .putInt(this, PrefsHelper.INSTANCE.getRoundKey(), 4);
            updateAdVisibility();
            Handler handler = new Handler();
            Runnable exitTask = () -> exitFromDelay(this);
            MyAppication timeInstance = MyAppication.Companion.getInstance();
            Integer autoTime = timeInstance != null ? timeInstance.getAutoTime() : null;
            Objects.requireNonNull(autoTime);
            // The configured time is in minutes
            handler.postDelayed(exitTask, autoTime * DateUtils.MINUTE_IN_MILLIS);
        }
    }

    private static void exitFromDelay(MainActivity activity) {
        activity.exitApp();
    }

    // Ends the shake: stops and releases the sound, reveals the coins and prepares the next preset result
    private static void finishShake(MediaPlayer mpClickXoc, Animation clickAnimation, MainActivity activity) {
        RequestManager coinOneRequest;
        Integer coinOneResource;
        RequestManager coinTwoRequest;
        Integer coinTwoResource;
        RequestManager coinThreeRequest;
        Integer coinThreeResource;
        RequestManager coinFourRequest;
        Integer coinFourResource;
        mpClickXoc.stop();
        mpClickXoc.release();
        clickAnimation.cancel();
        ((ImageView)activity.findViewById(ViewIds.bowlImage)).clearAnimation();
        ((ImageView)activity.findViewById(ViewIds.plateImage)).clearAnimation();
        ((RelativeLayout)activity.findViewById(ViewIds.shakeLayout)).clearAnimation();
        ((TextView)activity.findViewById(ViewIds.shakeButton)).setEnabled(true);
        activity.setClickMode(2);
        activity.setTitleText(activity.getString(R.string.title_open));
        TextView tvTitle = (TextView)activity.findViewById(ViewIds.shakeButton);
        if (tvTitle != null) {
            tvTitle.setText(activity.getTitleText());
        }

        MyAppication instance = MyAppication.Companion.getInstance();
        RateReviewModel rateReviewModel = instance != null ? instance.getRateReviewModel() : null;
        if (rateReviewModel == null) {
            activity.setDiceOne(activity.getRandom().nextInt(2));
            activity.setDiceTwo(activity.getRandom().nextInt(2));
            activity.setDiceThree(activity.getRandom().nextInt(2));
            activity.setDiceFour(activity.getRandom().nextInt(2));
        } else {
            MyAppication instance2 = MyAppication.Companion.getInstance();
            Boolean rateAppFlag = (instance2 != null &&
                    (rateReviewModel = instance2.getRateReviewModel()) != null)
                    ? rateReviewModel.getRateApp()
                    : null;
            Objects.requireNonNull(rateAppFlag);
            if (rateAppFlag) {
                MyAppication instance3 = MyAppication.Companion.getInstance();
                Integer nextCount = (instance3 != null &&
                        (rateReviewModel = instance3.getRateReviewModel()) != null)
                        ? rateReviewModel.getNext()
                        : null;
                Objects.requireNonNull(nextCount);
                if (nextCount > 0 && activity.getRollCount() >= nextCount) {
                    activity.setDiceOne(activity.getAltDiceOne());
                    activity.setDiceTwo(activity.getAltDiceTwo());
                    activity.setDiceThree(activity.getAltDiceThree());
                    activity.setDiceFour(activity.getAltDiceFour());
                    activity.setRollCount(0);
                } else {
                    activity.setDiceOne(activity.getRandom().nextInt(2));
                    activity.setDiceTwo(activity.getRandom().nextInt(2));
                    activity.setDiceThree(activity.getRandom().nextInt(2));
                    activity.setDiceFour(activity.getRandom().nextInt(2));
                }
            } else {
                activity.setDiceOne(activity.getRandom().nextInt(2));
                activity.setDiceTwo(activity.getRandom().nextInt(2));
                activity.setDiceThree(activity.getRandom().nextInt(2));
                activity.setDiceFour(activity.getRandom().nextInt(2));
            }
        }

        if (activity.getDiceOne() == 0) {
            coinOneRequest = Glide.with(activity);
            coinOneResource = R.drawable.vina_vitrongbat_vina1;
        } else {
            coinOneRequest = Glide.with(activity);
            coinOneResource = R.drawable.vina_vitrongbat2;
        }
        coinOneRequest.load(coinOneResource).into((ImageView)activity.findViewById(ViewIds.coinOneImage));

        if (activity.getDiceTwo() == 0) {
            coinTwoRequest = Glide.with(activity);
            coinTwoResource = R.drawable.vina_vitrongbat_vina1;
        } else {
            coinTwoRequest = Glide.with(activity);
            coinTwoResource = R.drawable.vina_vitrongbat2;
        }
        coinTwoRequest.load(coinTwoResource).into((ImageView)activity.findViewById(ViewIds.coinTwoImage));

        if (activity.getDiceThree() == 0) {
            coinThreeRequest = Glide.with(activity);
            coinThreeResource = R.drawable.vina_vitrongbat_vina1;
        } else {
            coinThreeRequest = Glide.with(activity);
            coinThreeResource = R.drawable.vina_vitrongbat2;
        }
        coinThreeRequest.load(coinThreeResource).into((ImageView)activity.findViewById(ViewIds.coinThreeImage));

        if (activity.getDiceFour() == 0) {
            coinFourRequest = Glide.with(activity);
            coinFourResource = R.drawable.vina_vitrongbat_vina1;
        } else {
            coinFourRequest = Glide.with(activity);
            coinFourResource = R.drawable.vina_vitrongbat2;
        }
        coinFourRequest.load(coinFourResource).into((ImageView)activity.findViewById(ViewIds.coinFourImage));

        NetworkHelper.INSTANCE
                .log("xocdia values : " + activity.getDiceOne() + " - " +
                        activity.getDiceTwo() + " - " +
                        activity.getDiceThree() + " - " +
                        activity.getDiceFour());

        MyAppication appInstance = MyAppication.Companion.getInstance();
        if ((appInstance != null ? appInstance.getRateReviewModel() : null) != null) {
            MyAppication lastInstance = MyAppication.Companion.getInstance();
            Boolean lastAppFlag = (lastInstance != null && (rateReviewModel = lastInstance.getRateReviewModel()) != null)
                    ? rateReviewModel.getRateApp()
                    : null;
            Objects.requireNonNull(lastAppFlag);
            if (lastAppFlag) {
                MyAppication lastInstance2 = MyAppication.Companion.getInstance();
                Integer lastNext = (lastInstance2 != null && (rateReviewModel = lastInstance2.getRateReviewModel()) != null)
                        ? rateReviewModel.getNext()
                        : null;
                Objects.requireNonNull(lastNext);
                if (lastNext > 0 && activity.getRollCount() == 0) {
                    activity.setAltDiceOne(activity.getRandom().nextInt(2));
                    activity.setAltDiceTwo(activity.getRandom().nextInt(2));
                    activity.setAltDiceThree(activity.getRandom().nextInt(2));
                    activity.setAltDiceFour(activity.getRandom().nextInt(2));
                }
                MyAppication lastInstance3 = MyAppication.Companion.getInstance();
                Boolean lastAppCheck = (lastInstance3 != null && (rateReviewModel = lastInstance3.getRateReviewModel()) != null)
                        ? rateReviewModel.getRateApp()
                        : null;
                Objects.requireNonNull(lastAppCheck);
                if (lastAppCheck) {
                    MyAppication lastInstance4 = MyAppication.Companion.getInstance();
                    Boolean lastCurrent = (lastInstance4 != null && (rateReviewModel = lastInstance4.getRateReviewModel()) != null)
                            ? rateReviewModel.getCurrent()
                            : null;
                    Objects.requireNonNull(lastCurrent);
                    if (lastCurrent && activity.getRemainingRounds() <= 0) {
                        int total = activity.getDiceOne() + activity.getDiceTwo() +
                                activity.getDiceThree() + activity.getDiceFour();
                        if (total % 2 == 0) {
                            Glide.with(activity)
                                    .load(R.drawable.vina_chan_ql)
                                    .into((ImageView)activity.findViewById(ViewIds.evenImage));
                        } else {
                            Glide.with(activity)
                                    .load(R.drawable.vina_le_ql)
                                    .into((ImageView)activity.findViewById(ViewIds.oddImage));
                        }
                        activity.setRemainingRounds(activity.getRandom().nextInt(5) + 3);
                    }
                }
            }
        }
    }

    public final int getDiceThree() {
        return this.diceThree;
    }

    public final int getAltDiceThree() {
        return this.altDiceThree;
    }

    public final int getDiceFour() {
        return this.diceFour;
    }

    public final int getAltDiceFour() {
        return this.altDiceFour;
    }

    public final void updateAdVisibility() {
        RelativeLayout footer = (RelativeLayout)findViewById(ViewIds.adContainer);
        if (NetworkHelper.INSTANCE.isConnected(this)) {
            MyAppication instance = MyAppication.Companion.getInstance();
            Boolean adEnabled = instance == null ? null : instance.getAdEnabled();
            Objects.requireNonNull(adEnabled);
            if (adEnabled) {
                MyAppication interstitialInstance = MyAppication.Companion.getInstance();
                if (interstitialInstance != null) {
                    Context applicationContext = getApplicationContext();
                    interstitialInstance.initInterstitial(applicationContext);
                }
                footer.setVisibility(View.VISIBLE);
                if (this.adView == null) {
                    setupAdBanner();
                }
                return;
            }
        }
        footer.setVisibility(View.GONE);
    }

    public final void updateDiceImages() {
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.vina_chan))
                .into((ImageView)findViewById(ViewIds.evenImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.vina_4trang))
                .into((ImageView)findViewById(ViewIds.fourWhiteImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.vina_4vang))
                .into((ImageView)findViewById(ViewIds.fourYellowImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.vina_le))
                .into((ImageView)findViewById(ViewIds.oddImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.vina_3trang))
                .into((ImageView)findViewById(ViewIds.threeWhiteImage));
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.vina_3vang))
                .into((ImageView)findViewById(ViewIds.threeYellowImage));
    }

    public final void setRemainingRounds(int remainingRounds) {
        this.remainingRounds = remainingRounds;
    }

    public final void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public final void setRollCount(int rollCount) {
        this.rollCount = rollCount;
    }

    public final void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    public final void setTitleText(String title) {
        this.title = title;
    }

    public final void setDiceOne(int diceOne) {
        this.diceOne = diceOne;
    }

    public final void setAltDiceOne(int altDiceOne) {
        this.altDiceOne = altDiceOne;
    }

    public final void setDiceTwo(int diceTwo) {
        this.diceTwo = diceTwo;
    }

    public final void setAltDiceTwo(int altDiceTwo) {
        this.altDiceTwo = altDiceTwo;
    }

    public final void setDiceThree(int diceThree) {
        this.diceThree = diceThree;
    }

    public final void setAltDiceThree(int altDiceThree) {
        this.altDiceThree = altDiceThree;
    }

    public final void setDiceFour(int diceFour) {
        this.diceFour = diceFour;
    }

    public final void setAltDiceFour(int altDiceFour) {
        this.altDiceFour = altDiceFour;
    }

    @Override
    public void onDataLoaded(String url, String data) {
        super.onDataLoaded(url, data);
        this.remainingRounds = this.random.nextInt(3) + 2;
        this.rollCount = 0;
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog.ConfirmDialogBuilder builder = ConfirmDialog.builder;
        String exitMsg = getString(R.string.message_exit_app);
        String titleOk = getString(R.string.title_ok);
        String titleCancel = getString(R.string.title_cancel);
        ConfirmDialog dlg = builder.build("", exitMsg, titleOk, titleCancel);
        dlg.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override
            public void onPositive() {
                MainActivity.super.onBackPressed();
            }

            @Override
            public void onNegative() {
                // no-op
            }
        });
        dlg.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imvChan:
            case R.id.imvLe:
                int currentRound = PrefsHelper.INSTANCE.getInt(this,
                        PrefsHelper.INSTANCE.getRoundKey());
                if (currentRound < 5) {
                    PrefsHelper.INSTANCE.putInt(this, PrefsHelper.INSTANCE.getRoundKey(), currentRound + 5);
                }
                break;
            case R.id.imvChan2:
            case R.id.imvLe2:
                MyAppication rulesInstance = MyAppication.Companion.getInstance();
                Object applyPart = rulesInstance == null ? null : rulesInstance.apdung();
                String prefix = PrefsHelper.INSTANCE.getString(this, PrefsHelper.INSTANCE.keyText()) +
                        applyPart +
                        AppConfig.INSTANCE.separator();
                MyAppication rulesInstance2 = MyAppication.Companion.getInstance();
                Object rulesPart = rulesInstance2 != null ? rulesInstance2.quyluat() : null;
                String baseName = prefix + rulesPart + ".txt";
                loadData(Reporter.INSTANCE.forContext(this).buildRequest(baseName), false, true);
                break;
            case R.id.tvXocDia:
                playTapSound();
                MediaPlayer defaultPlayer = getClickPlayer();
                if (defaultPlayer != null) {
                    defaultPlayer.start();
                }
                int mode = this.clickMode;
                if (mode == 0) {
                    MyAppication modeInstance = MyAppication.Companion.getInstance();
                    Boolean autoMode = modeInstance != null ? modeInstance.getAutoLaunch() : null;
                    Objects.requireNonNull(autoMode);
                    if (!autoMode) {
                        updateAdVisibility();
                    }
                    MyAppication adInstance = MyAppication.Companion.getInstance();
                    if (adInstance == null) {
                        break;
                    }
                    adInstance.showInterstitial(new MyAppication.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdSkipped() {
                            MainActivity.this.updateDiceImages();

                            if (MainActivity.this.getPassCount() == 30) {
                                MyAppication appInstance = MyAppication.Companion.getInstance();
                                if ((appInstance != null ? appInstance.getRateReviewModel() : null) != null) {
                                    MyAppication appInstance2 = MyAppication.Companion.getInstance();
                                    RateReviewModel model2 = appInstance2 != null ? appInstance2.getRateReviewModel() : null;
                                    if (model2 != null) {
                                        model2.setRateApp(false);
                                    }
                                    MyAppication appInstance3 = MyAppication.Companion.getInstance();
                                    RateReviewModel model3 = appInstance3 != null ? appInstance3.getRateReviewModel() : null;
                                    if (model3 != null) {
                                        model3.setRevert(false);
                                    }
                                    MyAppication appInstance4 = MyAppication.Companion.getInstance();
                                    RateReviewModel model4 = appInstance4 != null ? appInstance4.getRateReviewModel() : null;
                                    if (model4 != null) {
                                        model4.setCurrent(false);
                                    }
                                    MyAppication appInstance5 = MyAppication.Companion.getInstance();
                                    RateReviewModel model5 = appInstance5 != null ? appInstance5.getRateReviewModel() : null;
                                    if (model5 != null) {
                                        model5.setRateApp(false);
                                    }
                                }
                            }

                            MainActivity.this.setTitleText(MainActivity.this.getString(R.string.title_shake));
                            TextView tvTitle = (TextView)MainActivity.this.findViewById(ViewIds.shakeButton);
                            if (tvTitle != null) {
                                tvTitle.setText(MainActivity.this.getTitleText());
                            }

                            if (((ImageView)MainActivity.this.findViewById(ViewIds.bowlImage)).getAnimation() != null) {
                                ((ImageView)MainActivity.this.findViewById(ViewIds.bowlImage)).clearAnimation();
                            }

                            if (((ImageView)MainActivity.this.findViewById(ViewIds.plateImage)).getAnimation() != null) {
                                ((ImageView)MainActivity.this.findViewById(ViewIds.plateImage)).clearAnimation();
                            }

                            if (((RelativeLayout)MainActivity.this.findViewById(ViewIds.shakeLayout)).getAnimation() != null) {
                                ((RelativeLayout)MainActivity.this.findViewById(ViewIds.shakeLayout)).clearAnimation();
                            }

                            MainActivity.this.setClickMode(1);
                        }
                    });
                } else if (mode == 1) {
                    MediaPlayer mpClickXoc = MediaPlayer.create(this, R.raw.soundsoc);
                    mpClickXoc.setLooping(true);
                    mpClickXoc.start();
                    ((TextView)findViewById(ViewIds.shakeButton)).setEnabled(false);
                    Animation clickAnimation = AnimationUtils.loadAnimation(this, R.anim.xocbai);
                    ((ImageView)findViewById(ViewIds.bowlImage)).startAnimation(clickAnimation);
                    ((ImageView)findViewById(ViewIds.plateImage)).startAnimation(clickAnimation);
                    ((RelativeLayout)findViewById(ViewIds.shakeLayout)).startAnimation(clickAnimation);
                    new Handler().postDelayed(() ->
                            finishShake(mpClickXoc, clickAnimation, this), 5000L
                    );
                } else {
                    ((TextView)findViewById(ViewIds.shakeButton)).setEnabled(false);
                    Animation putDownAnimation = AnimationUtils.loadAnimation(this, R.anim.mobai);
                    putDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // no-op
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            // no-op
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ((TextView)MainActivity.this.findViewById(ViewIds.shakeButton)).setEnabled(true);
                            MainActivity.this.setTitleText(MainActivity.this.getString(R.string.title_start));
                            TextView tvTitle = (TextView)MainActivity.this.findViewById(ViewIds.shakeButton);
                            if (tvTitle != null) {
                                tvTitle.setText(MainActivity.this.getTitleText());
                            }
                            MainActivity.this.setClickMode(0);

                            int diceTotal = MainActivity.this.getDiceOne()
                                    + MainActivity.this.getDiceTwo()
                                    + MainActivity.this.getDiceThree()
                                    + MainActivity.this.getDiceFour();
                            int evenResource;
                            int oddResource;
                            RateReviewModel rrModel;

                            // Marks the winning side; with a preset next result one side gets the "_ql" image
                            if (diceTotal % 2 == 0) {
                                evenResource = R.drawable.vina_chan1ve;
                                oddResource = R.drawable.vina_le;
                                MyAppication appInstance = MyAppication.Companion.getInstance();
                                rrModel = appInstance != null ? appInstance.getRateReviewModel() : null;
                                if (rrModel != null) {
                                    MyAppication appInstance2 = MyAppication.Companion.getInstance();
                                    Boolean rateAppFlag = (appInstance2 != null &&
                                            (rrModel = appInstance2.getRateReviewModel()) != null)
                                            ? rrModel.getRateApp()
                                            : null;
                                    Objects.requireNonNull(rateAppFlag);
                                    if (rateAppFlag) {
                                        MyAppication appInstance3 = MyAppication.Companion.getInstance();
                                        Integer nextCount = (appInstance3 != null &&
                                                (rrModel = appInstance3.getRateReviewModel()) != null)
                                                ? rrModel.getNext()
                                                : null;
                                        Objects.requireNonNull(nextCount);
                                        if (nextCount > 0 && MainActivity.this.getRollCount() == 0) {
                                            MyAppication appInstance4 = MyAppication.Companion.getInstance();
                                            Boolean reverseFlag = (appInstance4 != null &&
                                                    (rrModel = appInstance4.getRateReviewModel()) != null)
                                                    ? rrModel.getRevert()
                                                    : null;
                                            Objects.requireNonNull(reverseFlag);
                                            boolean reverseResult;
                                            if (reverseFlag) {
                                                reverseResult = (MainActivity.this.getAltDiceOne()
                                                        + MainActivity.this.getAltDiceTwo()
                                                        + MainActivity.this.getAltDiceThree()
                                                        + MainActivity.this.getAltDiceFour()) % 2 == 0;
                                            } else {
                                                reverseResult = (MainActivity.this.getAltDiceOne()
                                                        + MainActivity.this.getAltDiceTwo()
                                                        + MainActivity.this.getAltDiceThree()
                                                        + MainActivity.this.getAltDiceFour()) % 2 != 0;
                                            }
                                            if (reverseResult) {
                                                oddResource = R.drawable.vina_le_ql;
                                            } else {
                                                evenResource = R.drawable.vina_chan1ve_ql;
                                            }
                                        }
                                    }
                                }
                            } else {
                                evenResource = R.drawable.vina_chan;
                                oddResource = R.drawable.vina_le1ve;
                                MyAppication appInstance = MyAppication.Companion.getInstance();
                                rrModel = appInstance != null ? appInstance.getRateReviewModel() : null;
                                if (rrModel != null) {
                                    MyAppication appInstance2 = MyAppication.Companion.getInstance();
                                    Boolean rateAppFlag = (appInstance2 != null &&
                                            (rrModel = appInstance2.getRateReviewModel()) != null)
                                            ? rrModel.getRateApp()
                                            : null;
                                    Objects.requireNonNull(rateAppFlag);
                                    if (rateAppFlag) {
                                        MyAppication appInstance3 = MyAppication.Companion.getInstance();
                                        Integer nextCount = (appInstance3 != null &&
                                                (rrModel = appInstance3.getRateReviewModel()) != null)
                                                ? rrModel.getNext()
                                                : null;
                                        Objects.requireNonNull(nextCount);
                                        if (nextCount > 0 && MainActivity.this.getRollCount() == 0) {
                                            MyAppication appInstance4 = MyAppication.Companion.getInstance();
                                            Boolean reverseFlag = (appInstance4 != null &&
                                                    (rrModel = appInstance4.getRateReviewModel()) != null)
                                                    ? rrModel.getRevert()
                                                    : null;
                                            Objects.requireNonNull(reverseFlag);
                                            boolean reverseResult;
                                            if (reverseFlag) {
                                                reverseResult = (MainActivity.this.getAltDiceOne()
                                                        + MainActivity.this.getAltDiceTwo()
                                                        + MainActivity.this.getAltDiceThree()
                                                        + MainActivity.this.getAltDiceFour()) % 2 == 0;
                                            } else {
                                                reverseResult = (MainActivity.this.getAltDiceOne()
                                                        + MainActivity.this.getAltDiceTwo()
                                                        + MainActivity.this.getAltDiceThree()
                                                        + MainActivity.this.getAltDiceFour()) % 2 != 0;
                                            }
                                            if (reverseResult) {
                                                oddResource = R.drawable.vina_le1ve_ql;
                                            } else {
                                                evenResource = R.drawable.vina_chan_ql;
                                            }
                                        }
                                    }
                                }
                            }
                            Glide.with(MainActivity.this)
                                    .load(Integer.valueOf(evenResource))
                                    .into((ImageView)MainActivity.this.findViewById(ViewIds.evenImage));
                            Glide.with(MainActivity.this)
                                    .load(Integer.valueOf(oddResource))
                                    .into((ImageView)MainActivity.this.findViewById(ViewIds.oddImage));

                            MyAppication appInstance2 = MyAppication.Companion.getInstance();
                            if ((appInstance2 != null ? appInstance2.getRateReviewModel() : null) != null) {
                                MyAppication appInstance3 = MyAppication.Companion.getInstance();
                                Boolean rateAppCheck = (appInstance3 != null &&
                                        (rrModel = appInstance3.getRateReviewModel()) != null)
                                        ? rrModel.getRateApp()
                                        : null;
                                Objects.requireNonNull(rateAppCheck);
                                if (rateAppCheck) {
                                    MyAppication appInstance4 = MyAppication.Companion.getInstance();
                                    Integer nextCheck = (appInstance4 != null &&
                                            (rrModel = appInstance4.getRateReviewModel()) != null)
                                            ? rrModel.getNext()
                                            : null;
                                    Objects.requireNonNull(nextCheck);
                                    if (nextCheck > 0) {
                                        MainActivity.this.setRollCount(MainActivity.this.getRollCount() + 1);
                                    }
                                }
                            }

                            appInstance2 = MyAppication.Companion.getInstance();
                            if ((appInstance2 != null ? appInstance2.getRateReviewModel() : null) != null) {
                                MyAppication appInstance4 = MyAppication.Companion.getInstance();
                                Boolean rateAppFlag = (appInstance4 != null &&
                                        (rrModel = appInstance4.getRateReviewModel()) != null)
                                        ? rrModel.getRateApp()
                                        : null;
                                Objects.requireNonNull(rateAppFlag);
                                if (rateAppFlag) {
                                    MyAppication appInstance5 = MyAppication.Companion.getInstance();
                                    Boolean currentFlag = (appInstance5 != null &&
                                            (rrModel = appInstance5.getRateReviewModel()) != null)
                                            ? rrModel.getCurrent()
                                            : null;
                                    Objects.requireNonNull(currentFlag);
                                    if (currentFlag) {
                                        MainActivity.this.setRemainingRounds(MainActivity.this.getRemainingRounds() - 1);
                                    }
                                }
                            }

                            appInstance2 = MyAppication.Companion.getInstance();
                            if ((appInstance2 != null ? appInstance2.getRateReviewModel() : null) != null) {
                                MyAppication appInstance6 = MyAppication.Companion.getInstance();
                                Boolean rateAppFlag = (appInstance6 != null &&
                                        (rrModel = appInstance6.getRateReviewModel()) != null)
                                        ? rrModel.getRateApp()
                                        : null;
                                Objects.requireNonNull(rateAppFlag);
                                if (rateAppFlag && !NetworkHelper.INSTANCE.isConnected(MainActivity.this)) {
                                    MainActivity.this.setPassCount(MainActivity.this.getPassCount() + 1);
                                }
                            }

                            if (MainActivity.this.getDiceOne()
                                    + MainActivity.this.getDiceTwo()
                                    + MainActivity.this.getDiceThree()
                                    + MainActivity.this.getDiceFour() == 0) {
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4trangve))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourYellowImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeYellowImage));
                            } else if (MainActivity.this.getDiceOne()
                                    + MainActivity.this.getDiceTwo()
                                    + MainActivity.this.getDiceThree()
                                    + MainActivity.this.getDiceFour() == 1) {
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourYellowImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3trangve))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeYellowImage));
                            } else if (MainActivity.this.getDiceOne()
                                    + MainActivity.this.getDiceTwo()
                                    + MainActivity.this.getDiceThree()
                                    + MainActivity.this.getDiceFour() == 2) {
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourYellowImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeYellowImage));
                            } else if (MainActivity.this.getDiceOne()
                                    + MainActivity.this.getDiceTwo()
                                    + MainActivity.this.getDiceThree()
                                    + MainActivity.this.getDiceFour() == 3) {
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourYellowImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3vangve))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeYellowImage));
                            } else if (MainActivity.this.getDiceOne()
                                    + MainActivity.this.getDiceTwo()
                                    + MainActivity.this.getDiceThree()
                                    + MainActivity.this.getDiceFour() == 4) {
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_4vangve))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.fourYellowImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3trang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeWhiteImage));
                                Glide.with(MainActivity.this)
                                        .load(Integer.valueOf(R.drawable.vina_3vang))
                                        .into((ImageView)MainActivity.this.findViewById(ViewIds.threeYellowImage));
                            } else {
                                return;
                            }
                        }
                    });
                    ((ImageView)findViewById(ViewIds.bowlImage)).startAnimation(putDownAnimation);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    @Override
    public void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    public final void checkAdFrequency() {
        int currentCount = PrefsHelper.INSTANCE.getInt(this,
                PrefsHelper.INSTANCE.keyLaunchCount());
        long lastShownTime = PrefsHelper.INSTANCE.getLong(this,
                PrefsHelper.INSTANCE.keyLastAdTime());
        long now = Calendar.getInstance().getTimeInMillis();

        if (now - lastShownTime > AppConfig.INSTANCE.adIntervalMillis()) {
            PrefsHelper.INSTANCE.putInt(this, PrefsHelper.INSTANCE.keyLaunchCount(), 0);
            MyAppication appInstance = MyAppication.Companion.getInstance();
            if (appInstance == null) return;
            appInstance.setAdEnabled(true);
        } else if (currentCount >= 3) {
            AdView adView = this.adView;
            if (adView != null) {
                adView.destroy();
            }
            RelativeLayout adContainer = (RelativeLayout)findViewById(ViewIds.adContainer);
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
            MyAppication appInstance = MyAppication.Companion.getInstance();
            if (appInstance == null) return;
            appInstance.setAdEnabled(false);
        } else {
            MyAppication appInstance = MyAppication.Companion.getInstance();
            if (appInstance == null) return;
            appInstance.setAdEnabled(true);
        }
    }

    public final void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
        System.exit(0);
    }

    public final int getRemainingRounds() { return this.remainingRounds; }
    public final int getPassCount() { return this.passCount; }
    public final int getRollCount() { return this.rollCount; }
    public final Random getRandom() { return this.random; }
    public final String getTitleText() { return this.title; }
    public final int getDiceOne() { return this.diceOne; }
    public final int getAltDiceOne() { return this.altDiceOne; }
    public final int getDiceTwo() { return this.diceTwo; }
    public final int getAltDiceTwo() { return this.altDiceTwo; }
}
