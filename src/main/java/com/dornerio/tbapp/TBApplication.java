/*
 * Runs the application's startup. attachBaseContext builds the shared AppComponent and hands it to
 * the SDK and push setup classes. initializeApp then runs initSdks, which initializes the modules
 * in a fixed order and registers several of them by key in sdkManagers. The network client gets
 * its interceptor list once during that pass, based on the login email and the API level. After
 * startup the static instance is reachable through getInstance, and MiPush starts only in the main
 * process on MIUI devices; the class also answers delegate queries such as which activity class or
 * fragment to create and whether test mode is on.
 */
package com.dornerio.tbapp;

import push.PushInitializer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.AnalyticsInitializer;
import com.dornerio.tbapp.android.DashboardActivity;
import com.dornerio.tbapp.base.AppComponent;
import com.dornerio.tbapp.base.SdkInitializer;
import com.dornerio.tbapp.base.utils.ActivityType;
import com.dornerio.tbapp.base.utils.AppStartupHelper;
import com.dornerio.tbapp.base.utils.BuildPropertyReader;
import com.dornerio.tbapp.base.utils.FragmentRequest;
import com.dornerio.tbapp.base_tb_super.TbSuperInitializer;
import com.dornerio.tbapp.base_test_series.TestSeriesInitializer;
import com.dornerio.tbapp.network.ApiClient;
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity;
import com.dornerio.tbapp.payment.PaymentInitializer;
import com.dornerio.tbapp.qna_module.questionAnswersMcq.McqInitializer;
import com.dornerio.tbapp.search.SearchInitializer;
import com.xiaomi.channel.commonutils.android.Region;
import com.xiaomi.mipush.sdk.MiPushClient;

import ahmodule.AhInitializer;

import appsetup.AppBootstrap;
import appsetup.AppDelegate;
import appsetup.AuthInterceptorFactory;
import appsetup.FragmentFactory;
import appsetup.LateInitializer;
import push.PushSetup;

import bootstrap.MiBootstrap;

import demodule.DeInitializer;

import extramodule.ExtraModuleInitializer;

import fjmodule.FjInitializer;

import flags.FeatureFlags;

import grmodule.GrInitializer;

import immodule.ImInitializer;

import interceptor.HeaderInterceptor;

import kbmodule.KbInitializer;

import keyedsdk.KeyedSdkInitializer;

import mtmodule.MtInitializer;

import prefs.ConfigInitializer;
import prefs.UserPrefs;

import prmodule.PrInitializer;

import qdmodule.QdInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modules.ModuleInitializer;

import okhttp3.Interceptor;

import app.info.ServiceInitializer;

import runtime.AppCallbacks;
import runtime.RuntimeConfig;

import startup.StartupManager;

import xcmodule.XcInitializer;

import config.ConfigLoader;

public class TBApplication extends BaseApplication implements AppDelegate, AppCallbacks {
    /**
     * Assigned only in initializeApp, after initSdks and StartupManager.start, so getInstance
     * returns null until that point on a fresh start.
     */
    private static TBApplication instance;
    /**
     * Created in attachBaseContext, which Android calls before any configuration callback, so
     * onConfigurationChanged can use it without a null check.
     */
    public static AppComponent appComponent;
    /**
     * Static, so the flag is shared process-wide; setTestMode only writes a primitive, so the
     * boxed value is never null.
     */
    static Boolean testMode = false;

    /**
     * Registry of initialized SDK objects keyed by their own getKey. Being a HashMap, two
     * initializers reporting the same key would leave only the later one. Only some of the
     * initializers in initSdks are put here.
     */
    private Map<String, Object> sdkManagers = new HashMap<>();

    public static synchronized TBApplication getInstance() {
        return instance;
    }

    /**
     * Builds the list in a fixed order: the header interceptor first, then the test interceptor
     * when the login email ends with the corporate domain suffix, then the auth interceptor when
     * createOptionalInterceptor returns one. For example, a user outside that domain gets two
     * entries on API 23 and just one on API 22.
     */
    private ArrayList<Interceptor> createInterceptors() {
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HeaderInterceptor());

        // The email is read once, when the list is built; a null email skips the test interceptor.
        String email = UserPrefs.getLoginEmail();
        if (email != null && email.endsWith("@corp.example")) {
            interceptors.add(ApiClient.INSTANCE.createTestInterceptor());
        }

        Interceptor optionalInterceptor = createOptionalInterceptor();
        if (optionalInterceptor != null) interceptors.add(optionalInterceptor);
        return interceptors;
    }

    /**
     * Uses the shared ApiClient singleton rather than a new instance, and initializes it before
     * attaching the interceptors.
     */
    private ApiClient createApiClient() {
        ApiClient apiClient = ApiClient.INSTANCE;
        apiClient.init(this);
        apiClient.setInterceptors(createInterceptors());
        return apiClient;
    }

    /**
     * Initializes the modules in one fixed sequence; later initializers may rely on earlier ones,
     * so place new entries with that order in mind. A manager counts as registered when its key
     * goes into sdkManagers right after its init.
     */
    private void initSdks() {
        // Configuration setup runs first, ahead of the network client and its interceptor list.
        ConfigInitializer.INSTANCE.init(this);

        ApiClient apiClient = createApiClient();
        apiClient.init(this);
        sdkManagers.put(apiClient.getKey(), apiClient);

        AnalyticsInitializer analyticsInit = AnalyticsInitializer.INSTANCE;
        analyticsInit.init(this);
        sdkManagers.put(analyticsInit.getKey(), analyticsInit);

        KeyedSdkInitializer keyedSdkInitializer = KeyedSdkInitializer.INSTANCE;
        keyedSdkInitializer.init(this, "com.dornerio.tbapp.mppgclje");
        sdkManagers.put(keyedSdkInitializer.getKey(), keyedSdkInitializer);

        ServiceInitializer serviceInitializer = ServiceInitializer.INSTANCE;
        serviceInitializer.init(this);
        sdkManagers.put(serviceInitializer.getKey(), serviceInitializer);

        KbInitializer kbInitializer = KbInitializer.INSTANCE;
        kbInitializer.init(this);
        sdkManagers.put(kbInitializer.getKey(), kbInitializer);

        PushInitializer pushInit = PushInitializer.INSTANCE;
        pushInit.init(this);
        sdkManagers.put(pushInit.getKey(), pushInit);

        // From here through FjInitializer, the initializers are run but not added to sdkManagers.
        PaymentInitializer paymentInit = PaymentInitializer.INSTANCE;
        paymentInit.init(this);

        MtInitializer mtInit = MtInitializer.INSTANCE;
        mtInit.init(this);

        corefeature.Initializer coreInit = corefeature.Initializer.INSTANCE;
        coreInit.init(this);

        SdkInitializer sdkInitializer = SdkInitializer.INSTANCE;
        sdkInitializer.init(this, "com.dornerio.tbapp.mppgclje");

        ImInitializer imInit = ImInitializer.INSTANCE;
        imInit.init(this);

        McqInitializer mcqInit = McqInitializer.INSTANCE;
        mcqInit.init(this);

        QdInitializer qdInit = QdInitializer.INSTANCE;
        qdInit.init(this);

        XcInitializer xcInit = XcInitializer.INSTANCE;
        xcInit.init(this);

        FjInitializer fjInit = FjInitializer.INSTANCE;
        fjInit.init(this);

        // The numbered AppBootstrap steps run in ascending order here, and step 29 is held back
        // until the very end of this method.
        AppBootstrap appInit = AppBootstrap.INSTANCE;
        appInit.initModule1();
        appInit.initModule2();
        appInit.initModule3();
        appInit.initModule4();
        appInit.initModule5();
        appInit.initModule6();
        appInit.initModule7();
        appInit.initModule8();
        appInit.initModule9();
        appInit.initModule10();
        appInit.initModule11();
        appInit.initModule12();
        appInit.initModule13();
        appInit.initModule14();
        appInit.initModule15();
        appInit.initModule16();
        appInit.initModule17();
        appInit.initModule18();
        appInit.initModule19();
        appInit.initModule20();
        appInit.initModule21();
        appInit.initModule22();
        appInit.initModule23();
        appInit.initModule24();
        appInit.initModule25();
        appInit.initModule26();
        appInit.initModule27();
        appInit.initModule28();

        PushSetup pushSetup = PushSetup.INSTANCE;
        pushSetup.init(this, "com.dornerio.tbapp.mppgclje");
        sdkManagers.put(pushSetup.getKey(), pushSetup);

        PrInitializer prInit = PrInitializer.INSTANCE;
        prInit.init(this);
        sdkManagers.put(prInit.getKey(), prInit);

        // Run without being registered in sdkManagers, unlike its neighbours.
        AhInitializer ahInit = AhInitializer.INSTANCE;
        ahInit.init(this);

        ModuleInitializer moduleInit = ModuleInitializer.INSTANCE;
        moduleInit.init(this);
        sdkManagers.put(moduleInit.getKey(), moduleInit);


        ConfigLoader configLoader = ConfigLoader.INSTANCE;
        configLoader.init(this);
        sdkManagers.put(configLoader.getKey(), configLoader);

        AppStartupHelper appStartupHelper = AppStartupHelper.INSTANCE;
        appStartupHelper.init(this);
        sdkManagers.put(appStartupHelper.getKey(), appStartupHelper);


        DeInitializer deInit = DeInitializer.INSTANCE;
        deInit.init(this);
        sdkManagers.put(deInit.getKey(), deInit);

        TestSeriesInitializer tsInit = TestSeriesInitializer.INSTANCE;
        tsInit.init(this);
        sdkManagers.put(tsInit.getKey(), tsInit);

        GrInitializer grInit = GrInitializer.INSTANCE;
        grInit.init(this);
        sdkManagers.put(grInit.getKey(), grInit);

        TbSuperInitializer tbSuperInit = TbSuperInitializer.INSTANCE;
        tbSuperInit.init(this);
        sdkManagers.put(tbSuperInit.getKey(), tbSuperInit);

        ExtraModuleInitializer extraInit = ExtraModuleInitializer.INSTANCE;
        extraInit.init(this);
        sdkManagers.put(extraInit.getKey(), extraInit);

        SearchInitializer searchInit = SearchInitializer.INSTANCE;
        searchInit.init(this);
        sdkManagers.put(searchInit.getKey(), searchInit);

        LateInitializer lateInit = LateInitializer.INSTANCE;
        lateInit.init(this);
        sdkManagers.put(lateInit.getKey(), lateInit);

        // Runs after LateInitializer and every other initializer in this method.
        appInit.initModule29();
    }

    /**
     * Any exception from the checks or from MiPush setup is recorded to Crashlytics and swallowed,
     * so a failure here never stops startup.
     */
    private void initMiPushIfMiui() {
        try {
            if (!isMainProcess() || !isMiuiRom()) return;
            initMiPush(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Treats the device as MIUI when the MIUI version-name system property is non-empty; a missing
     * property gives null or empty, and so false.
     */
    private boolean isMiuiRom() {
        BuildPropertyReader reader = BuildPropertyReader.INSTANCE;
        String romVersion = reader.getProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(romVersion);
    }

    /**
     * True only when this pid's process name equals the package name. A secondary process such as
     * "com.dornerio.tbapp:push" does not match. A null process list counts as not main.
     */
    private boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
            if (process.pid == myPid && mainProcessName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    private static void initMiPush(Context context) {
        MiPushClient.Y(Region.India);
        MiPushClient.I(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    }

    /**
     * Returns null on API 22 (LOLLIPOP_MR1) and below, which createInterceptors treats as no extra
     * interceptor; API 23 and up get the interceptor from AuthInterceptorFactory.
     */
    public Interceptor createOptionalInterceptor() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        return AuthInterceptorFactory.create(this);
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Builds the AppComponent from the raw base context and passes the wrapped context to the
     * superclass, so this Application's context calls go through the wrapped one. SdkInitializer
     * and PushSetup receive the component through their static fields here, so any later init call
     * on them can use it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        appComponent = new AppComponent(base);
        super.attachBaseContext(appComponent.wrapContext(base));
        SdkInitializer.appComponent = appComponent;

        PushSetup.appComponent = appComponent;

        // MiBootstrap starts at this earliest point, before initializeApp and before the
        // main-process and MIUI checks that gate MiPush.
        MiBootstrap.init(this);
    }

    @Override
    public Fragment createFragment(FragmentRequest fragmentRequest, Bundle bundle) {
        return FragmentFactory.INSTANCE.create(fragmentRequest, bundle);
    }

    @Override
    public boolean isBackgroundProcess() {
        // Only the process named after the package is the main one.
        return !isMainProcess();
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void setupAppModules() {
        AppBootstrap.INSTANCE.setup(this);
    }

    /**
     * Maps only the onboarding and dashboard types; any other type returns null, which callers
     * must handle.
     */
    @Override
    public Class getActivityClass(ActivityType activityType) {
        switch (activityType) {

            case OnBoardingActivity:
                return OnboardingActivity.class;
            case DashboardActivity:
                return DashboardActivity.class;
            default:
                return null;

        }
    }

    @Override
    public void setTestMode(boolean testMode) {
        TBApplication.testMode = testMode;
    }

    /**
     * Calls wrapContext on the application itself after each configuration change; the context it
     * returns is not stored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        appComponent.wrapContext(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Order matters here. All SDKs are initialized first, then StartupManager starts, and only
     * then are instance and RuntimeConfig set up. AppBootstrap.launchSetup runs only when the
     * feature flag is on, and the MIUI push path is tried only outside background processes.
     */
    @Override
    public void initializeApp() {
        initSdks();

        StartupManager.INSTANCE.start();

        instance = this;

        RuntimeConfig.INSTANCE.init(getApplicationContext());

        if (FeatureFlags.isEnabled()) {
            AppBootstrap.INSTANCE.launchSetup(this);
        }

        if (!isBackgroundProcess()) {
            initMiPushIfMiui();
        }
    }


}
