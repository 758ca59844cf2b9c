/*
 * Builds and holds the application's dependency graph. A Builder takes the required AppModule, and
 * the constructor runs initialize once to create one Provider per binding. The inject methods then
 * copy provider results into fields of the application, activities, support fragments and
 * services. Shared objects such as Context, UserData, RestApi, Gson, the UI Handler and the
 * database come from memoizing providers and are reused by every injection. Presenters,
 * AuthorizationService, PromoCodeManager, DdnaUtil and the popup helpers are built new at each
 * injection. Screens and services are reached only through the three dispatchers that
 * inject(EldetraApplication) hands over: each dispatcher seeds an inner subcomponent builder with
 * the instance, and the subcomponent wires a presenter around that instance from the outer
 * component's providers.
 */
package com.eldetra.di.component;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldetra.di.ActivityBuilder_BindMainActivity;
import com.eldetra.di.ActivityBuilder_BindSplashActivity;
import com.eldetra.di.ActivityBuilder_BindVideoActivity;
import com.eldetra.di.FragmentBuilder_BindAboutFragment;
import com.eldetra.di.FragmentBuilder_BindAdjustWallpicsFragment;
import com.eldetra.di.FragmentBuilder_BindBillingInfoFragment;
import com.eldetra.di.FragmentBuilder_BindChooseAlbumFragment;
import com.eldetra.di.FragmentBuilder_BindChoosePhotosFragment;
import com.eldetra.di.FragmentBuilder_BindChoosePhotosNewFragment;
import com.eldetra.di.FragmentBuilder_BindClientWallpicsFragment;
import com.eldetra.di.FragmentBuilder_BindDropBoxGalleryFragment;
import com.eldetra.di.FragmentBuilder_BindFacebookGalleryFragment;
import com.eldetra.di.FragmentBuilder_BindFaqFragment;
import com.eldetra.di.FragmentBuilder_BindFreeWallpicsFragment;
import com.eldetra.di.FragmentBuilder_BindGoogleGalleryFragment;
import com.eldetra.di.FragmentBuilder_BindInstaGalleryFragment;
import com.eldetra.di.FragmentBuilder_BindMainFragment;
import com.eldetra.di.FragmentBuilder_BindOrderDetailsFragment;
import com.eldetra.di.FragmentBuilder_BindOrderHistoryFragment;
import com.eldetra.di.FragmentBuilder_BindPhoneGalleryFragment;
import com.eldetra.di.FragmentBuilder_BindPrivacyPolicyFragment;
import com.eldetra.di.FragmentBuilder_BindRefundPolicyFragment;
import com.eldetra.di.FragmentBuilder_BindSettingsFragment;
import com.eldetra.di.FragmentBuilder_BindShippingInfoFragment;
import com.eldetra.di.FragmentBuilder_BindSupportFragment;
import com.eldetra.di.FragmentBuilder_BindTermsAndConditionsFragment;
import com.eldetra.di.FragmentBuilder_BindThreeDSecureFragment;
import com.eldetra.di.ServiceBuilder_BindImagesUploadService;
import com.eldetra.di.ServiceBuilder_BindInstanceIDListenerService;
import com.eldetra.di.module.app.AppModule;
import com.eldetra.di.module.app.AppModule_ProvideApiFactory;
import com.eldetra.di.module.app.AppModule_ProvideBusinessAnalyticsServiceFactory;
import com.eldetra.di.module.app.AppModule_ProvideContextFactory;
import com.eldetra.di.module.app.AppModule_ProvideDataBaseFactory;
import com.eldetra.di.module.app.AppModule_ProvideGsonFactory;
import com.eldetra.di.module.app.AppModule_ProvideHandlerUiFactory;
import com.eldetra.di.module.app.AppModule_ProvideLimitedOfferBannerFactoryFactory;
import com.eldetra.di.module.app.AppModule_ProvideSaveChargeApiFactory;
import com.eldetra.di.module.app.AppModule_ProvideSharedPreferencesUtilFactory;
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory;
import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.VirtualStorage_Factory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.helpers.WallpicsHelpers_Factory;
import com.eldetra.managers.LimitedOfferBannerViewManager;
import com.eldetra.managers.LimitedOfferBannerViewManager_Factory;
import com.eldetra.managers.LimitedOfferPopupViewManager;
import com.eldetra.managers.PriceManager;
import com.eldetra.managers.PriceManager_Factory;
import com.eldetra.managers.PriceManager_MembersInjector;
import com.eldetra.managers.PromoCodeManager;
import com.eldetra.managers.PromoCodeManager_Factory;
import com.eldetra.managers.PromoCodeManager_MembersInjector;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.DiscountManager_Factory;
import com.eldetra.model.UserData;
import com.eldetra.model.UserData_Factory;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.presenters.activities.MainPresenterImpl;
import com.eldetra.mvp.presenters.activities.MainPresenterImpl_Factory;
import com.eldetra.mvp.presenters.activities.MainPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.activities.SplashPresenterImpl;
import com.eldetra.mvp.presenters.activities.SplashPresenterImpl_Factory;
import com.eldetra.mvp.presenters.activities.SplashPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.BillingInfoPresenterImpl;
import com.eldetra.mvp.presenters.fragments.BillingInfoPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.BillingInfoPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenterImpl;
import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenterImpl;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenterImpl;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenterImpl;
import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenterImpl;
import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenterImpl;
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenterImpl;
import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenterImpl;
import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenterImpl;
import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenterImpl;
import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenterImpl;
import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.SettingsPresenterImpl;
import com.eldetra.mvp.presenters.fragments.SettingsPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.SettingsPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenterImpl;
import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.SupportPresenterImpl;
import com.eldetra.mvp.presenters.fragments.SupportPresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.SupportPresenterImpl_MembersInjector;
import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenterImpl;
import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenterImpl_Factory;
import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenterImpl_MembersInjector;
import com.eldetra.rest.RestApi;
import com.eldetra.rest.RestSaveChargeApi;
import com.eldetra.services.AuthorizationService;
import com.eldetra.services.AuthorizationService_Factory;
import com.eldetra.services.AuthorizationService_MembersInjector;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.services.ImagesUploadService;
import com.eldetra.services.ImagesUploadService_MembersInjector;
import com.eldetra.services.push.InstanceIDListenerService;
import com.eldetra.services.push.InstanceIDListenerService_MembersInjector;
import com.eldetra.strategies.popups.limitedoffer.MultiplyOrderPopupStrategy;
import com.eldetra.strategies.popups.limitedoffer.MultiplyOrderPopupStrategy_Factory;
import com.eldetra.strategies.popups.limitedoffer.MultiplyOrderPopupStrategy_MembersInjector;
import com.eldetra.strategies.popups.limitedoffer.UpsellPopupStrategy;
import com.eldetra.strategies.popups.limitedoffer.UpsellPopupStrategy_Factory;
import com.eldetra.strategies.popups.limitedoffer.UpsellPopupStrategy_MembersInjector;
import com.eldetra.ui.activities.MainActivity;
import com.eldetra.ui.activities.MainActivity_MembersInjector;
import com.eldetra.ui.activities.SplashActivity;
import com.eldetra.ui.activities.SplashActivity_MembersInjector;
import com.eldetra.ui.activities.VideoActivity;
import com.eldetra.ui.activities.VideoActivity_MembersInjector;
import com.eldetra.ui.app.EldetraApplication;
import com.eldetra.ui.app.EldetraApplication_MembersInjector;
import com.eldetra.ui.fragments.AboutFragment;
import com.eldetra.ui.fragments.AboutFragment_MembersInjector;
import com.eldetra.ui.fragments.AdjustWallpicsFragment;
import com.eldetra.ui.fragments.AdjustWallpicsFragment_MembersInjector;
import com.eldetra.ui.fragments.BillingInfoFragment;
import com.eldetra.ui.fragments.BillingInfoFragment_MembersInjector;
import com.eldetra.ui.fragments.ClientsWallpicsFragment;
import com.eldetra.ui.fragments.ClientsWallpicsFragment_MembersInjector;
import com.eldetra.ui.fragments.FaqFragment;
import com.eldetra.ui.fragments.FaqFragment_MembersInjector;
import com.eldetra.ui.fragments.FreeWallpicsFragment;
import com.eldetra.ui.fragments.FreeWallpicsFragment_MembersInjector;
import com.eldetra.ui.fragments.MainFragment;
import com.eldetra.ui.fragments.MainFragment_MembersInjector;
import com.eldetra.ui.fragments.OrderDetailsFragment;
import com.eldetra.ui.fragments.OrderDetailsFragment_MembersInjector;
import com.eldetra.ui.fragments.OrderHistoryFragment;
import com.eldetra.ui.fragments.OrderHistoryFragment_MembersInjector;
import com.eldetra.ui.fragments.SettingsFragment;
import com.eldetra.ui.fragments.SettingsFragment_MembersInjector;
import com.eldetra.ui.fragments.ShippingInfoFragment;
import com.eldetra.ui.fragments.ShippingInfoFragment_MembersInjector;
import com.eldetra.ui.fragments.SupportFragment;
import com.eldetra.ui.fragments.SupportFragment_MembersInjector;
import com.eldetra.ui.fragments.ThreeDSecureFragment;
import com.eldetra.ui.fragments.ThreeDSecureFragment_MembersInjector;
import com.eldetra.ui.fragments.about.PrivacyPolicyFragment;
import com.eldetra.ui.fragments.about.PrivacyPolicyFragment_MembersInjector;
import com.eldetra.ui.fragments.about.RefundPolicyFragment;
import com.eldetra.ui.fragments.about.RefundPolicyFragment_MembersInjector;
import com.eldetra.ui.fragments.about.TermsAndConditionsFragment;
import com.eldetra.ui.fragments.about.TermsAndConditionsFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.ChooseAlbumFragment;
import com.eldetra.ui.fragments.choosephotos.ChooseAlbumFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment;
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment;
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.old.DropBoxGalleryFragment;
import com.eldetra.ui.fragments.choosephotos.old.DropBoxGalleryFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.old.FacebookGalleryFragment;
import com.eldetra.ui.fragments.choosephotos.old.FacebookGalleryFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.old.GoogleGalleryFragment;
import com.eldetra.ui.fragments.choosephotos.old.GoogleGalleryFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.old.InstaGalleryFragment;
import com.eldetra.ui.fragments.choosephotos.old.InstaGalleryFragment_MembersInjector;
import com.eldetra.ui.fragments.choosephotos.old.PhoneGalleryFragment;
import com.eldetra.ui.fragments.choosephotos.old.PhoneGalleryFragment_MembersInjector;
import com.eldetra.utils.AuthHelper;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root injector for the application. Each binding is held as a Provider field. Most app-wide
 * objects are wrapped in DoubleCheck, so the component hands out one instance of each for its
 * whole life, created on the first get() rather than up front. Activities, support fragments and
 * services are injected through per-class subcomponents, which are reached through the three
 * dispatching injectors given to EldetraApplication. The nested subcomponent classes are inner
 * (non-static) classes on purpose. They read this component's providers through
 * DaggerAppComponent.this, so every screen and service sees the same singleton objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized application Context and the root of the chain Context, then SharedPreferencesUtil,
   * then UserData. DiscountManager, the database, every new DdnaUtil and AuthHelper, and most
   * presenters also read it directly.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Memoized SharedPreferencesUtil built from the Context provider. UserData is created from it,
   * and AuthHelper, AuthorizationService and several presenters and fragments also receive it
   * directly.
   */
  private Provider<SharedPreferencesUtil> provideSharedPreferencesUtilProvider;

  /**
   * Memoized UserData and the most widely injected object here. Nearly every subcomponent reads
   * it, and RestApi, DiscountManager, WallpicsHelpers, the analytics service and the banner
   * factory are all created from this provider.
   */
  private Provider<UserData> userDataProvider;

  /**
   * Each get() returns a new SplashActivity subcomponent builder and nothing is cached. A builder
   * holds the single instance it was seeded with, so sharing one would let two activities
   * overwrite each other's seed.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  /**
   * Same per-call builder rule as the splash provider; this is the MainActivity entry of the
   * three-entry activity map.
   */
  private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * Same per-call builder rule; VideoActivity's subcomponent ignores the seed after checking it,
   * but a fresh builder is still handed out each time.
   */
  private Provider<ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent.Builder>
      videoActivitySubcomponentBuilderProvider;

  /**
   * The fragment builder providers from here down to the About one each appear exactly once in the
   * 24-entry fragment map. Each also returns a new inner builder per get() for the same
   * seed-isolation reason as the activity ones.
   */
  private Provider<FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent.Builder>
      orderHistoryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent.Builder>
      orderDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent.Builder>
      chooseAlbumFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent.Builder>
      phoneGalleryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Builder>
      settingsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent.Builder>
      facebookGalleryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent.Builder>
      instaGalleryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent.Builder>
      shippingInfoFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent.Builder>
      googleGalleryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent.Builder>
      dropBoxGalleryFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent.Builder>
      billingInfoFragmentSubcomponentBuilderProvider;

  /**
   * FreeWallpicsFragment's builder provider; its subcomponent is one of the larger ones, since
   * each injection builds a presenter and two PromoCodeManager objects.
   */
  private Provider<FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent.Builder>
      freeWallpicsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent.Builder>
      choosePhotosFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent.Builder>
      choosePhotosNewFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent.Builder>
      threeDSecureFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent.Builder>
      supportFragmentSubcomponentBuilderProvider;

  /**
   * MainFragment's builder provider; its subcomponent keeps no seed but builds an upsell popup
   * strategy and a PromoCodeManager per injection.
   */
  private Provider<FragmentBuilder_BindMainFragment.MainFragmentSubcomponent.Builder>
      mainFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent.Builder>
      faqFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder>
      privacyPolicyFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent.Builder>
      refundPolicyFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent.Builder>
      adjustWallpicsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent.Builder>
      termsAndConditionsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent.Builder>
      clientsWallpicsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent.Builder>
      aboutFragmentSubcomponentBuilderProvider;

  /**
   * Service builder providers: the two entries of the service map, for ImagesUploadService and
   * InstanceIDListenerService, with a new builder per get().
   */
  private Provider<ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent.Builder>
      imagesUploadServiceSubcomponentBuilderProvider;

  private Provider<ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent.Builder>
      instanceIDListenerServiceSubcomponentBuilderProvider;

  /**
   * Memoized Handler, so every presenter, fragment and service that posts work gets this same
   * object. AppModule decides which Looper it is bound to.
   */
  private Provider<Handler> provideHandlerUiProvider;

  /**
   * Memoized RestApi, whose factory receives the UserData provider. Presenters, PromoCodeManager,
   * the upsell strategy and the upload service all share this one client.
   */
  private Provider<RestApi> provideApiProvider;

  /**
   * Memoized Gson, with AppModule deciding its configuration; it is shared by every JSON-handling
   * presenter and by the upload service.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Memoized DiscountManager built from the UserData and Context providers. It is shared by the
   * splash, order-details, billing and free-wallpics graphs and by every PromoCodeManager.
   */
  private Provider<DiscountManager> discountManagerProvider;

  /**
   * Memoized VirtualStorage with no dependencies. WallpicsHelpers and the banner view manager are
   * created with this provider, and several presenters and the upsell strategy receive the
   * instance directly.
   */
  private Provider<VirtualStorage> virtualStorageProvider;

  /**
   * Memoized WallpicsHelpers built from the UserData and VirtualStorage providers. It is injected
   * into most screens, both presenters and the view classes themselves.
   */
  private Provider<WallpicsHelpers> wallpicsHelpersProvider;

  /**
   * Memoized analytics events service whose factory receives the UserData provider. It is injected
   * into the splash, order-details, shipping and billing presenters.
   */
  private Provider<BusinessAnalyticsEventsService> provideBusinessAnalyticsServiceProvider;

  /**
   * Not wrapped in DoubleCheck, unlike its neighbours, so this component caches nothing for it. It
   * is used only as an input to the banner factory provider below and is never injected into a
   * screen directly.
   */
  private Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewManagerProvider;

  /**
   * Memoized limited-offer banner factory, so every screen that shows a banner shares one factory.
   * Its factory receives the UserData, WallpicsHelpers and banner view manager providers.
   */
  private Provider<LimitedOfferBannerFactory> provideLimitedOfferBannerFactoryProvider;

  /**
   * Memoized AppDataBase built with the Context provider. The fragments, presenters,
   * PromoCodeManager and the upload service that take a db all get this same instance.
   */
  private Provider<AppDataBase> provideDataBaseProvider;

  /**
   * Memoized save-charge client that depends only on AppModule; BillingInfoPresenterImpl is the
   * sole receiver in this component.
   */
  private Provider<RestSaveChargeApi> provideSaveChargeApiProvider;

  /**
   * Private, so a component can only come from Builder.build(), which has already rejected a
   * missing AppModule. All provider wiring happens inside this constructor, so the component is
   * fully wired before build() returns it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: call appModule(...) and then build() on the returned builder. Each build() yields
   * a separate component with its own set of singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Maps each of the three activity classes to its builder provider, and newMapBuilder(3) sizes
   * the map for exactly those puts. The raw (Provider) casts are required because Java generics
   * are invariant. A Provider of a specific subcomponent Builder is not a Provider of
   * AndroidInjector.Factory<? extends Activity>, even though each builder is such a factory.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(3).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider).put(VideoActivity.class, (Provider) videoActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Builds a fresh map and dispatcher on every call. It is only called from
   * injectEldetraApplication, so in practice the application holds the one dispatcher.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // The dispatcher finds the subcomponent by the injected object's runtime class. An activity
    // class that is not a key in the map above cannot be injected through it, and subclasses need
    // their own entry.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Twenty-four support-library fragment classes, matching the newMapBuilder(24) hint and the 24
   * fragment builder fields. The key type is android.support.v4.app.Fragment, so only support
   * fragments can be dispatched from this map. Adding a fragment needs a field, its provider in
   * initialize, a put here and a matching size hint.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(24).put(OrderHistoryFragment.class, (Provider) orderHistoryFragmentSubcomponentBuilderProvider).put(OrderDetailsFragment.class, (Provider) orderDetailsFragmentSubcomponentBuilderProvider).put(ChooseAlbumFragment.class, (Provider) chooseAlbumFragmentSubcomponentBuilderProvider).put(PhoneGalleryFragment.class, (Provider) phoneGalleryFragmentSubcomponentBuilderProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider).put(FacebookGalleryFragment.class, (Provider) facebookGalleryFragmentSubcomponentBuilderProvider).put(InstaGalleryFragment.class, (Provider) instaGalleryFragmentSubcomponentBuilderProvider).put(ShippingInfoFragment.class, (Provider) shippingInfoFragmentSubcomponentBuilderProvider).put(GoogleGalleryFragment.class, (Provider) googleGalleryFragmentSubcomponentBuilderProvider).put(DropBoxGalleryFragment.class, (Provider) dropBoxGalleryFragmentSubcomponentBuilderProvider).put(BillingInfoFragment.class, (Provider) billingInfoFragmentSubcomponentBuilderProvider).put(FreeWallpicsFragment.class, (Provider) freeWallpicsFragmentSubcomponentBuilderProvider).put(ChoosePhotosFragment.class, (Provider) choosePhotosFragmentSubcomponentBuilderProvider).put(ChoosePhotosNewFragment.class, (Provider) choosePhotosNewFragmentSubcomponentBuilderProvider).put(ThreeDSecureFragment.class, (Provider) threeDSecureFragmentSubcomponentBuilderProvider).put(SupportFragment.class, (Provider) supportFragmentSubcomponentBuilderProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentBuilderProvider).put(FaqFragment.class, (Provider) faqFragmentSubcomponentBuilderProvider).put(PrivacyPolicyFragment.class, (Provider) privacyPolicyFragmentSubcomponentBuilderProvider).put(RefundPolicyFragment.class, (Provider) refundPolicyFragmentSubcomponentBuilderProvider).put(AdjustWallpicsFragment.class, (Provider) adjustWallpicsFragmentSubcomponentBuilderProvider).put(TermsAndConditionsFragment.class, (Provider) termsAndConditionsFragmentSubcomponentBuilderProvider).put(ClientsWallpicsFragment.class, (Provider) clientsWallpicsFragmentSubcomponentBuilderProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentBuilderProvider).build();
  }

  /**
   * Fresh map and dispatcher on every call. Only injectEldetraApplication uses it.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Lookup works as for activities, by runtime class, against the 24 fragment keys; what the
    // dispatcher hands out is a fresh builder from the matching provider.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Two service classes, matching the newMapBuilder(2) hint; the same raw-cast reasoning as the
   * activity map applies.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf3() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2).put(ImagesUploadService.class, (Provider) imagesUploadServiceSubcomponentBuilderProvider).put(InstanceIDListenerService.class, (Provider) instanceIDListenerServiceSubcomponentBuilderProvider).build();
  }

  /**
   * Fresh map and dispatcher on every call. Only injectEldetraApplication uses it.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    // Built once per application injection, like the other two; services not keyed in the map
    // above cannot be dispatched.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf3());
  }

  /**
   * Constructs a new DdnaUtil on every call from the memoized Context and UserData. Each injection
   * site gets its own DdnaUtil, while all of them share those two underlying objects. For example,
   * one MainActivity injection calls this twice, once for MainPresenterImpl and once for the
   * activity, producing two distinct DdnaUtil objects.
   */
  private DdnaUtil getDdnaUtil() {
    return new DdnaUtil(provideContextProvider.get(), userDataProvider.get());
  }

  /**
   * Order matters here. Each Factory.create call receives the current value of a provider field,
   * not the field itself, so a provider must be assigned before any line that passes it on. Moving
   * provideContextProvider below provideSharedPreferencesUtilProvider, for example, would hand
   * that factory a null provider. Each DoubleCheck wrapper runs its factory once, on the first
   * get(), and returns the cached object afterwards, even when first calls race.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the SharedPreferencesUtil, DiscountManager and database factories
    // below all take this provider.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // Needs provideContextProvider, already set above; UserData in turn needs this one, so the
    // three lines must stay in this order.
    this.provideSharedPreferencesUtilProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharedPreferencesUtilFactory.create(
                builder.appModule, provideContextProvider));

    // The first get() on this provider pulls in SharedPreferencesUtil and then Context if neither
    // exists yet, so asking for UserData alone builds the whole chain.
    this.userDataProvider =
        DoubleCheck.provider(UserData_Factory.create(provideSharedPreferencesUtilProvider));

    // The builder providers read no other field when created and touch the outer providers only
    // when a subcomponent injects. Their position among these assignments therefore does not
    // matter. Each is an anonymous class whose get() returns a new inner builder bound to this
    // component.
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };

    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    this.videoActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent.Builder get() {
            return new VideoActivitySubcomponentBuilder();
          }
        };

    // From here to the About entry, each fragment gets an identical anonymous provider; only the
    // builder class named in new differs.
    this.orderHistoryFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent.Builder
              get() {
            return new OrderHistoryFragmentSubcomponentBuilder();
          }
        };

    this.orderDetailsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent.Builder
              get() {
            return new OrderDetailsFragmentSubcomponentBuilder();
          }
        };

    this.chooseAlbumFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent.Builder
              get() {
            return new ChooseAlbumFragmentSubcomponentBuilder();
          }
        };

    this.phoneGalleryFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent.Builder
              get() {
            return new PhoneGalleryFragmentSubcomponentBuilder();
          }
        };

    this.settingsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Builder get() {
            return new SettingsFragmentSubcomponentBuilder();
          }
        };

    this.facebookGalleryFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent
                  .Builder
              get() {
            return new FacebookGalleryFragmentSubcomponentBuilder();
          }
        };

    this.instaGalleryFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent.Builder
              get() {
            return new InstaGalleryFragmentSubcomponentBuilder();
          }
        };

    this.shippingInfoFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent.Builder
              get() {
            return new ShippingInfoFragmentSubcomponentBuilder();
          }
        };

    this.googleGalleryFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent.Builder
              get() {
            return new GoogleGalleryFragmentSubcomponentBuilder();
          }
        };

    this.dropBoxGalleryFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent
                  .Builder
              get() {
            return new DropBoxGalleryFragmentSubcomponentBuilder();
          }
        };

    this.billingInfoFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent.Builder
              get() {
            return new BillingInfoFragmentSubcomponentBuilder();
          }
        };

    this.freeWallpicsFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent.Builder
              get() {
            return new FreeWallpicsFragmentSubcomponentBuilder();
          }
        };

    this.choosePhotosFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent.Builder
              get() {
            return new ChoosePhotosFragmentSubcomponentBuilder();
          }
        };

    this.choosePhotosNewFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent
                  .Builder
              get() {
            return new ChoosePhotosNewFragmentSubcomponentBuilder();
          }
        };

    this.threeDSecureFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent
            .Builder>() {
          @Override
          public FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent.Builder
              get() {
            return new ThreeDSecureFragmentSubcomponentBuilder();
          }
        };

    this.supportFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent.Builder get() {
            return new SupportFragmentSubcomponentBuilder();
          }
        };

    this.mainFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindMainFragment.MainFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BindMainFragment.MainFragmentSubcomponent.Builder get() {
            return new MainFragmentSubcomponentBuilder();
          }
        };

    this.faqFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent.Builder get() {
            return new FaqFragmentSubcomponentBuilder();
          }
        };

    this.privacyPolicyFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder>() {
          @Override
          public
              FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder
                  get() {
            return new PrivacyPolicyFragmentSubcomponentBuilder();
          }
        };

    this.refundPolicyFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent.Builder>() {
          @Override
          public
              FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent.Builder
                  get() {
            return new RefundPolicyFragmentSubcomponentBuilder();
          }
        };

    this.adjustWallpicsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent.Builder>() {
          @Override
          public
              FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent.Builder
                  get() {
            return new AdjustWallpicsFragmentSubcomponentBuilder();
          }
        };

    this.termsAndConditionsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent
                .Builder>() {
          @Override
          public
              FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent
                      .Builder
                  get() {
            return new TermsAndConditionsFragmentSubcomponentBuilder();
          }
        };

    this.clientsWallpicsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent
                .Builder>() {
          @Override
          public
              FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent
                      .Builder
                  get() {
            return new ClientsWallpicsFragmentSubcomponentBuilder();
          }
        };

    this.aboutFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent.Builder get() {
            return new AboutFragmentSubcomponentBuilder();
          }
        };

    // Service builders follow the same per-call pattern as the activity and fragment ones.
    this.imagesUploadServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent.Builder
              get() {
            return new ImagesUploadServiceSubcomponentBuilder();
          }
        };

    this.instanceIDListenerServiceSubcomponentBuilderProvider =
        new Provider<
            ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent
                .Builder>() {
          @Override
          public
              ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent
                      .Builder
                  get() {
            return new InstanceIDListenerServiceSubcomponentBuilder();
          }
        };

    // Depends only on AppModule, so it could be placed anywhere; consumers touch it only at
    // injection time.
    this.provideHandlerUiProvider =
        DoubleCheck.provider(AppModule_ProvideHandlerUiFactory.create(builder.appModule));

    // Placed after userDataProvider because the RestApi factory is handed that provider.
    this.provideApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiFactory.create(builder.appModule, userDataProvider));

    // No provider inputs, so its position is free.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    // Needs both userDataProvider and provideContextProvider assigned above.
    this.discountManagerProvider =
        DoubleCheck.provider(
            DiscountManager_Factory.create(userDataProvider, provideContextProvider));

    // Must precede wallpicsHelpersProvider and limitedOfferBannerViewManagerProvider, which both
    // receive it.
    this.virtualStorageProvider = DoubleCheck.provider(VirtualStorage_Factory.create());

    // Needs userDataProvider and virtualStorageProvider, both assigned above.
    this.wallpicsHelpersProvider =
        DoubleCheck.provider(
            WallpicsHelpers_Factory.create(userDataProvider, virtualStorageProvider));

    // Its factory is handed userDataProvider, which is already assigned at this point.
    this.provideBusinessAnalyticsServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideBusinessAnalyticsServiceFactory.create(
                builder.appModule, userDataProvider));

    // Left unwrapped, so this component does not cache it. It needs userDataProvider,
    // wallpicsHelpersProvider and virtualStorageProvider above it, and it must come before the
    // banner factory that consumes it.
    this.limitedOfferBannerViewManagerProvider =
        LimitedOfferBannerViewManager_Factory.create(
            userDataProvider, wallpicsHelpersProvider, virtualStorageProvider);

    // Memoized, so whatever banner view manager the factory obtains at creation stays tied to this
    // one shared banner factory. Its inputs are the three providers assigned above.
    this.provideLimitedOfferBannerFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideLimitedOfferBannerFactoryFactory.create(
                builder.appModule,
                userDataProvider,
                wallpicsHelpersProvider,
                limitedOfferBannerViewManagerProvider));

    // Needs provideContextProvider. Every db injection in the subcomponents reads this same
    // memoized database.
    this.provideDataBaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataBaseFactory.create(builder.appModule, provideContextProvider));

    // Depends only on AppModule; last because nothing here consumes it.
    this.provideSaveChargeApiProvider =
        DoubleCheck.provider(AppModule_ProvideSaveChargeApiFactory.create(builder.appModule));
  }

  /**
   * The single injection entry for the application object; activities, fragments and services
   * reach their subcomponents only through what this installs.
   */
  @Override
  public void inject(EldetraApplication eldetraApplication) {
    injectEldetraApplication(eldetraApplication);
  }

  @Override
  public void inject(DdnaUtil ddnaUtil) {}

  /**
   * The three dispatchers are built at this point from builder-provider fields that initialize has
   * already filled. Because the maps hold providers, not builders, nothing per-screen is created
   * until a screen is injected. The first userDataProvider.get() here also forces Context and
   * SharedPreferencesUtil into existence if nothing has asked for them yet.
   */
  private EldetraApplication injectEldetraApplication(EldetraApplication instance) {
    EldetraApplication_MembersInjector.injectUserData(instance, userDataProvider.get());
    EldetraApplication_MembersInjector.injectDispatchAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    EldetraApplication_MembersInjector.injectFragmentDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    EldetraApplication_MembersInjector.injectDispatchServiceAndroidInjector(
        instance, getDispatchingAndroidInjectorOfService());
    // The application's DdnaUtil is its own new instance, separate from the ones later built for
    // each screen.
    EldetraApplication_MembersInjector.injectDdnaUtil(instance, getDdnaUtil());
    return instance;
  }

  /**
   * Collects the SplashActivity being injected. On the dagger-android factory path,
   * create(instance) calls seedInstance and then build(). seedInstance rejects null through
   * checkNotNull, and build() throws IllegalStateException when no seed was given, so a
   * subcomponent never exists without its activity.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity splashActivity) {
      this.seedInstance = Preconditions.checkNotNull(splashActivity);
    }
  }

  /**
   * One per SplashActivity injection. It keeps the seeded activity so the presenter can be
   * constructed around it, and holds no providers of its own; every shared object is read from the
   * enclosing component when inject runs.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
    private SplashActivity seedInstance;

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New AuthHelper per call, not cached, built from the shared Context and
     * SharedPreferencesUtil; only the splash presenter receives one.
     */
    private AuthHelper getAuthHelper() {
      return new AuthHelper(
          provideContextProvider.get(), provideSharedPreferencesUtilProvider.get());
    }

    /**
     * The AuthorizationService is created with no constructor arguments and then gets all of its
     * dependencies by field injection below, so it is unusable until injectAuthorizationService
     * returns.
     */
    private AuthorizationService getAuthorizationService() {
      return injectAuthorizationService(AuthorizationService_Factory.newAuthorizationService());
    }

    /**
     * The seeded activity goes into the presenter's constructor and the rest of the presenter's
     * fields are filled afterwards; each call yields a new presenter.
     */
    private SplashPresenterImpl getSplashPresenterImpl() {
      return injectSplashPresenterImpl(
          SplashPresenterImpl_Factory.newSplashPresenterImpl(seedInstance));
    }

    /**
     * Copies the seed out of the builder so the builder can be dropped after build().
     */
    private void initialize(final SplashActivitySubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Eight fields: seven shared singletons plus a new DdnaUtil.
     * OrderDetailsFragmentSubcomponentImpl keeps its own identical copy of this method, so a
     * dependency added to AuthorizationService has to be wired in both places.
     */
    private AuthorizationService injectAuthorizationService(AuthorizationService instance) {
      AuthorizationService_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      AuthorizationService_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      AuthorizationService_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      AuthorizationService_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      AuthorizationService_MembersInjector.injectSharedPreferencesUtil(
          instance, DaggerAppComponent.this.provideSharedPreferencesUtilProvider.get());
      AuthorizationService_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      AuthorizationService_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      AuthorizationService_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * Ten fields. Six are shared singletons (Context, Handler, RestApi, Gson, UserData,
     * DiscountManager, with the analytics service making a seventh), while AuthHelper, DdnaUtil
     * and AuthorizationService are created new for this presenter alone.
     */
    private SplashPresenterImpl injectSplashPresenterImpl(SplashPresenterImpl instance) {
      SplashPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      SplashPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      SplashPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      SplashPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      SplashPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      SplashPresenterImpl_MembersInjector.injectAuthHelper(instance, getAuthHelper());
      SplashPresenterImpl_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      SplashPresenterImpl_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      SplashPresenterImpl_MembersInjector.injectAuthorizationService(
          instance, getAuthorizationService());
      SplashPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(
          instance, DaggerAppComponent.this.provideBusinessAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * getSplashPresenterImpl runs the presenter's own injection before returning, so the activity
     * only ever receives a fully injected presenter. The Handler and UserData it receives are the
     * same objects the presenter holds.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectSplashPresenter(instance, getSplashPresenterImpl());
      SplashActivity_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      SplashActivity_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for MainActivity, with the same null rules as the splash builder: checkNotNull
   * in seedInstance, and IllegalStateException from build() without a seed.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_BindMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity mainActivity) {
      this.seedInstance = Preconditions.checkNotNull(mainActivity);
    }
  }

  /**
   * Built per MainActivity injection and holds the activity only to pass it into
   * MainPresenterImpl.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
    private MainActivity seedInstance;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, constructed around the seeded activity and then field-injected.
     */
    private MainPresenterImpl getMainPresenterImpl() {
      return injectMainPresenterImpl(MainPresenterImpl_Factory.newMainPresenterImpl(seedInstance));
    }

    /**
     * Copies the seed so getMainPresenterImpl can use it after the builder is discarded.
     */
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Four fields: Context, RestApi and UserData are shared, and DdnaUtil is new.
     */
    private MainPresenterImpl injectMainPresenterImpl(MainPresenterImpl instance) {
      MainPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      MainPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      MainPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      MainPresenterImpl_MembersInjector.injectDdnaUtil(instance, DaggerAppComponent.this.getDdnaUtil());
      return instance;
    }

    /**
     * Six fields. The presenter and a second DdnaUtil are new for this activity, while the
     * Handler, UserData, WallpicsHelpers and banner factory are the component-wide instances.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      MainActivity_MembersInjector.injectMainPresenter(instance, getMainPresenterImpl());
      MainActivity_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      MainActivity_MembersInjector.injectDdnaUtil(instance, DaggerAppComponent.this.getDdnaUtil());
      MainActivity_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      MainActivity_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for VideoActivity; the seed is still required by build() even though the
   * subcomponent below never reads it.
   */
  private final class VideoActivitySubcomponentBuilder
      extends ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent.Builder {
    private VideoActivity seedInstance;

    @Override
    public ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VideoActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoActivity videoActivity) {
      this.seedInstance = Preconditions.checkNotNull(videoActivity);
    }
  }

  /**
   * Keeps no seed: VideoActivity gets no presenter, so the builder's instance is only checked for
   * null and then dropped.
   */
  private final class VideoActivitySubcomponentImpl
      implements ActivityBuilder_BindVideoActivity.VideoActivitySubcomponent {
    private VideoActivitySubcomponentImpl(VideoActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(VideoActivity videoActivity) {
      injectVideoActivity(videoActivity);
    }

    /**
     * Two fields: the shared UserData and a new DdnaUtil.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
      VideoActivity_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      VideoActivity_MembersInjector.injectDdnaUtil(instance, DaggerAppComponent.this.getDdnaUtil());
      return instance;
    }
  }

  /**
   * Seed collector for OrderHistoryFragment; seedInstance rejects null and build() refuses to run
   * without a seed.
   */
  private final class OrderHistoryFragmentSubcomponentBuilder
      extends FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent.Builder {
    private OrderHistoryFragment seedInstance;

    @Override
    public FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OrderHistoryFragment.class.getCanonicalName() + " must be set");
      }
      return new OrderHistoryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrderHistoryFragment orderHistoryFragment) {
      this.seedInstance = Preconditions.checkNotNull(orderHistoryFragment);
    }
  }

  /**
   * Built per OrderHistoryFragment injection; it keeps the fragment to hand to
   * OrderHistoryPresenterImpl's constructor.
   */
  private final class OrderHistoryFragmentSubcomponentImpl
      implements FragmentBuilder_BindOrderHistoryFragment.OrderHistoryFragmentSubcomponent {
    private OrderHistoryFragment seedInstance;

    private OrderHistoryFragmentSubcomponentImpl(
        OrderHistoryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter around the seeded fragment on every call, then filled by
     * injectOrderHistoryPresenterImpl.
     */
    private OrderHistoryPresenterImpl getOrderHistoryPresenterImpl() {
      return injectOrderHistoryPresenterImpl(
          OrderHistoryPresenterImpl_Factory.newOrderHistoryPresenterImpl(seedInstance));
    }

    private void initialize(final OrderHistoryFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(OrderHistoryFragment orderHistoryFragment) {
      injectOrderHistoryFragment(orderHistoryFragment);
    }

    /**
     * Six fields, all shared singletons: Context, Handler, RestApi, Gson, the database and
     * UserData; the presenter creates nothing new.
     */
    private OrderHistoryPresenterImpl injectOrderHistoryPresenterImpl(
        OrderHistoryPresenterImpl instance) {
      OrderHistoryPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      OrderHistoryPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      OrderHistoryPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      OrderHistoryPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      OrderHistoryPresenterImpl_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      OrderHistoryPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }

    /**
     * The fragment and its presenter receive the same AppDataBase and Handler because both read
     * the memoized providers. The presenter is injected first, inside
     * getOrderHistoryPresenterImpl.
     */
    private OrderHistoryFragment injectOrderHistoryFragment(OrderHistoryFragment instance) {
      OrderHistoryFragment_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      OrderHistoryFragment_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      OrderHistoryFragment_MembersInjector.injectOrderPresenter(
          instance, getOrderHistoryPresenterImpl());
      OrderHistoryFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      OrderHistoryFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for OrderDetailsFragment, with the same checkNotNull and IllegalStateException
   * rules as the other builders.
   */
  private final class OrderDetailsFragmentSubcomponentBuilder
      extends FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent.Builder {
    private OrderDetailsFragment seedInstance;

    @Override
    public FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OrderDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new OrderDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OrderDetailsFragment orderDetailsFragment) {
      this.seedInstance = Preconditions.checkNotNull(orderDetailsFragment);
    }
  }

  /**
   * The widest graph in this component. Per injection it builds one presenter, one
   * AuthorizationService, one PriceManager, one LimitedOfferPopupViewManager wrapped in a
   * MultiplyOrderPopupStrategy, one LimitedOfferPopupFactory and one PromoCodeManager. Everything
   * else comes from the component's shared providers.
   */
  private final class OrderDetailsFragmentSubcomponentImpl
      implements FragmentBuilder_BindOrderDetailsFragment.OrderDetailsFragmentSubcomponent {
    private OrderDetailsFragment seedInstance;

    private OrderDetailsFragmentSubcomponentImpl(
        OrderDetailsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same two-step creation as in the splash subcomponent: a no-argument instance, then eight
     * injected fields through this subcomponent's own injectAuthorizationService.
     */
    private AuthorizationService getAuthorizationService() {
      return injectAuthorizationService(AuthorizationService_Factory.newAuthorizationService());
    }

    /**
     * PriceManager is created with no arguments and receives UserData and WallpicsHelpers by field
     * injection; it is new per presenter.
     */
    private PriceManager getPriceManager() {
      return injectPriceManager(PriceManager_Factory.newPriceManager());
    }

    /**
     * Created with its constructor, not a factory, from the shared UserData and WallpicsHelpers;
     * each call yields a new view manager.
     */
    private LimitedOfferPopupViewManager getLimitedOfferPopupViewManager() {
      return new LimitedOfferPopupViewManager(
          DaggerAppComponent.this.userDataProvider.get(),
          DaggerAppComponent.this.wallpicsHelpersProvider.get());
    }

    /**
     * The strategy takes a new popup view manager through its constructor and then gets UserData
     * injected, so each presenter has its own strategy and view manager.
     */
    private MultiplyOrderPopupStrategy getMultiplyOrderPopupStrategy() {
      return injectMultiplyOrderPopupStrategy(
          MultiplyOrderPopupStrategy_Factory.newMultiplyOrderPopupStrategy(
              getLimitedOfferPopupViewManager()));
    }

    /**
     * New presenter built around the seeded fragment and then filled by
     * injectOrderDetailsPresenterImpl.
     */
    private OrderDetailsPresenterImpl getOrderDetailsPresenterImpl() {
      return injectOrderDetailsPresenterImpl(
          OrderDetailsPresenterImpl_Factory.newOrderDetailsPresenterImpl(seedInstance));
    }

    /**
     * PromoCodeManager takes UserData and RestApi through its constructor and six more fields by
     * injection; each call makes a new one.
     */
    private PromoCodeManager getPromoCodeManager() {
      return injectPromoCodeManager(
          PromoCodeManager_Factory.newPromoCodeManager(
              DaggerAppComponent.this.userDataProvider.get(),
              DaggerAppComponent.this.provideApiProvider.get()));
    }

    /**
     * Copies the seed for later use by getOrderDetailsPresenterImpl.
     */
    private void initialize(final OrderDetailsFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(OrderDetailsFragment orderDetailsFragment) {
      injectOrderDetailsFragment(orderDetailsFragment);
    }

    /**
     * Identical to the splash subcomponent's copy: eight fields, seven shared plus a new DdnaUtil.
     */
    private AuthorizationService injectAuthorizationService(AuthorizationService instance) {
      AuthorizationService_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      AuthorizationService_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      AuthorizationService_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      AuthorizationService_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      AuthorizationService_MembersInjector.injectSharedPreferencesUtil(
          instance, DaggerAppComponent.this.provideSharedPreferencesUtilProvider.get());
      AuthorizationService_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      AuthorizationService_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      AuthorizationService_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * Two shared fields; PriceManager gets nothing new of its own here.
     */
    private PriceManager injectPriceManager(PriceManager instance) {
      PriceManager_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      PriceManager_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * The strategy's only injected field is UserData; its view manager already came through the
     * constructor.
     */
    private MultiplyOrderPopupStrategy injectMultiplyOrderPopupStrategy(
        MultiplyOrderPopupStrategy instance) {
      MultiplyOrderPopupStrategy_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }

    /**
     * Fourteen fields. AuthorizationService, PriceManager, the multiply-order strategy, the popup
     * factory and DdnaUtil are new for this presenter, and the other nine are shared singletons
     * including VirtualStorage and the analytics service.
     */
    private OrderDetailsPresenterImpl injectOrderDetailsPresenterImpl(
        OrderDetailsPresenterImpl instance) {
      OrderDetailsPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectSharedPreferencesUtil(
          instance, DaggerAppComponent.this.provideSharedPreferencesUtilProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      OrderDetailsPresenterImpl_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      // A new LimitedOfferPopupFactory is constructed directly with no dependencies and handed
      // over under the field name the injector uses.
      OrderDetailsPresenterImpl_MembersInjector.injectLimitedOfferPopupManger(
          instance, new LimitedOfferPopupFactory());
      OrderDetailsPresenterImpl_MembersInjector.injectAuthorizationService(
          instance, getAuthorizationService());
      OrderDetailsPresenterImpl_MembersInjector.injectPriceManager(instance, getPriceManager());
      OrderDetailsPresenterImpl_MembersInjector.injectMultiplyOrderPopupStrategy(
          instance, getMultiplyOrderPopupStrategy());
      OrderDetailsPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(
          instance, DaggerAppComponent.this.provideBusinessAnalyticsServiceProvider.get());
      OrderDetailsPresenterImpl_MembersInjector.injectVirtualStorage(
          instance, DaggerAppComponent.this.virtualStorageProvider.get());
      return instance;
    }

    /**
     * Six fields added after construction: the shared Handler, DiscountManager, Gson, database and
     * WallpicsHelpers, plus a new DdnaUtil.
     */
    private PromoCodeManager injectPromoCodeManager(PromoCodeManager instance) {
      PromoCodeManager_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      PromoCodeManager_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      PromoCodeManager_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      PromoCodeManager_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      PromoCodeManager_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      PromoCodeManager_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * The presenter is fully built first. The PromoCodeManager given to the fragment is separate
     * from anything the presenter holds, while UserData, WallpicsHelpers and the banner factory
     * are shared.
     */
    private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
      OrderDetailsFragment_MembersInjector.injectOrderDetailsPresenter(
          instance, getOrderDetailsPresenterImpl());
      OrderDetailsFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      OrderDetailsFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      OrderDetailsFragment_MembersInjector.injectPromoCodeManager(
          instance, getPromoCodeManager());
      OrderDetailsFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for ChooseAlbumFragment, with the usual null checks in seedInstance and
   * build().
   */
  private final class ChooseAlbumFragmentSubcomponentBuilder
      extends FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent.Builder {
    private ChooseAlbumFragment seedInstance;

    @Override
    public FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChooseAlbumFragment.class.getCanonicalName() + " must be set");
      }
      return new ChooseAlbumFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChooseAlbumFragment chooseAlbumFragment) {
      this.seedInstance = Preconditions.checkNotNull(chooseAlbumFragment);
    }
  }

  /**
   * Small graph: keeps the fragment only to construct ChooseAlbumPresenterImpl.
   */
  private final class ChooseAlbumFragmentSubcomponentImpl
      implements FragmentBuilder_BindChooseAlbumFragment.ChooseAlbumFragmentSubcomponent {
    private ChooseAlbumFragment seedInstance;

    private ChooseAlbumFragmentSubcomponentImpl(
        ChooseAlbumFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, constructed around the seeded fragment.
     */
    private ChooseAlbumPresenterImpl getChooseAlbumPresenterImpl() {
      return injectChooseAlbumPresenterImpl(
          ChooseAlbumPresenterImpl_Factory.newChooseAlbumPresenterImpl(seedInstance));
    }

    private void initialize(final ChooseAlbumFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ChooseAlbumFragment chooseAlbumFragment) {
      injectChooseAlbumFragment(chooseAlbumFragment);
    }

    /**
     * The presenter's only injected field is the shared Context.
     */
    private ChooseAlbumPresenterImpl injectChooseAlbumPresenterImpl(
        ChooseAlbumPresenterImpl instance) {
      ChooseAlbumPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      return instance;
    }

    /**
     * The fragment's only injected field is its presenter, new per injection.
     */
    private ChooseAlbumFragment injectChooseAlbumFragment(ChooseAlbumFragment instance) {
      ChooseAlbumFragment_MembersInjector.injectChooseAlbumPresenter(
          instance, getChooseAlbumPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for PhoneGalleryFragment, with the usual null checks.
   */
  private final class PhoneGalleryFragmentSubcomponentBuilder
      extends FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent.Builder {
    private PhoneGalleryFragment seedInstance;

    @Override
    public FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PhoneGalleryFragment.class.getCanonicalName() + " must be set");
      }
      return new PhoneGalleryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PhoneGalleryFragment phoneGalleryFragment) {
      this.seedInstance = Preconditions.checkNotNull(phoneGalleryFragment);
    }
  }

  /**
   * Keeps the fragment to pass into PhoneGalleryPresenterImpl's constructor.
   */
  private final class PhoneGalleryFragmentSubcomponentImpl
      implements FragmentBuilder_BindPhoneGalleryFragment.PhoneGalleryFragmentSubcomponent {
    private PhoneGalleryFragment seedInstance;

    private PhoneGalleryFragmentSubcomponentImpl(
        PhoneGalleryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call around the seeded fragment.
     */
    private PhoneGalleryPresenterImpl getPhoneGalleryPresenterImpl() {
      return injectPhoneGalleryPresenterImpl(
          PhoneGalleryPresenterImpl_Factory.newPhoneGalleryPresenterImpl(seedInstance));
    }

    private void initialize(final PhoneGalleryFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(PhoneGalleryFragment phoneGalleryFragment) {
      injectPhoneGalleryFragment(phoneGalleryFragment);
    }

    /**
     * Only the shared Context is injected into this presenter.
     */
    private PhoneGalleryPresenterImpl injectPhoneGalleryPresenterImpl(
        PhoneGalleryPresenterImpl instance) {
      PhoneGalleryPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      return instance;
    }

    /**
     * Sole injected field is the new presenter.
     */
    private PhoneGalleryFragment injectPhoneGalleryFragment(PhoneGalleryFragment instance) {
      PhoneGalleryFragment_MembersInjector.injectPhoneGalleryPresenter(
          instance, getPhoneGalleryPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for SettingsFragment, with the usual null checks.
   */
  private final class SettingsFragmentSubcomponentBuilder
      extends FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsFragment settingsFragment) {
      this.seedInstance = Preconditions.checkNotNull(settingsFragment);
    }
  }

  /**
   * Keeps the fragment for SettingsPresenterImpl's constructor.
   */
  private final class SettingsFragmentSubcomponentImpl
      implements FragmentBuilder_BindSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragment seedInstance;

    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter each call, seeded with the fragment.
     */
    private SettingsPresenterImpl getSettingsPresenterImpl() {
      return injectSettingsPresenterImpl(
          SettingsPresenterImpl_Factory.newSettingsPresenterImpl(seedInstance));
    }

    private void initialize(final SettingsFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    /**
     * Three shared fields: Context, Handler and UserData.
     */
    private SettingsPresenterImpl injectSettingsPresenterImpl(SettingsPresenterImpl instance) {
      SettingsPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      SettingsPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      SettingsPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }

    /**
     * The fragment receives only its presenter; everything else it uses must come through that
     * presenter.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectSettingsPresenter(instance, getSettingsPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for FacebookGalleryFragment, with the usual null checks.
   */
  private final class FacebookGalleryFragmentSubcomponentBuilder
      extends
          FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent.Builder {
    private FacebookGalleryFragment seedInstance;

    @Override
    public FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FacebookGalleryFragment.class.getCanonicalName() + " must be set");
      }
      return new FacebookGalleryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FacebookGalleryFragment facebookGalleryFragment) {
      this.seedInstance = Preconditions.checkNotNull(facebookGalleryFragment);
    }
  }

  /**
   * Keeps the fragment for FacebookGalleryPresenterImpl's constructor.
   */
  private final class FacebookGalleryFragmentSubcomponentImpl
      implements FragmentBuilder_BindFacebookGalleryFragment.FacebookGalleryFragmentSubcomponent {
    private FacebookGalleryFragment seedInstance;

    private FacebookGalleryFragmentSubcomponentImpl(
        FacebookGalleryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call around the seeded fragment.
     */
    private FacebookGalleryPresenterImpl getFacebookGalleryPresenterImpl() {
      return injectFacebookGalleryPresenterImpl(
          FacebookGalleryPresenterImpl_Factory.newFacebookGalleryPresenterImpl(seedInstance));
    }

    private void initialize(final FacebookGalleryFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(FacebookGalleryFragment facebookGalleryFragment) {
      injectFacebookGalleryFragment(facebookGalleryFragment);
    }

    /**
     * Three shared fields: Gson, Context and Handler.
     */
    private FacebookGalleryPresenterImpl injectFacebookGalleryPresenterImpl(
        FacebookGalleryPresenterImpl instance) {
      FacebookGalleryPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      FacebookGalleryPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      FacebookGalleryPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      return instance;
    }

    /**
     * Only the new presenter is injected into the fragment.
     */
    private FacebookGalleryFragment injectFacebookGalleryFragment(
        FacebookGalleryFragment instance) {
      FacebookGalleryFragment_MembersInjector.injectFacebookGalleryPresenter(
          instance, getFacebookGalleryPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for InstaGalleryFragment, with the usual null checks.
   */
  private final class InstaGalleryFragmentSubcomponentBuilder
      extends FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent.Builder {
    private InstaGalleryFragment seedInstance;

    @Override
    public FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InstaGalleryFragment.class.getCanonicalName() + " must be set");
      }
      return new InstaGalleryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InstaGalleryFragment instaGalleryFragment) {
      this.seedInstance = Preconditions.checkNotNull(instaGalleryFragment);
    }
  }

  /**
   * Keeps the fragment for InstaGalleryPresenterImpl's constructor.
   */
  private final class InstaGalleryFragmentSubcomponentImpl
      implements FragmentBuilder_BindInstaGalleryFragment.InstaGalleryFragmentSubcomponent {
    private InstaGalleryFragment seedInstance;

    private InstaGalleryFragmentSubcomponentImpl(
        InstaGalleryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, seeded with the fragment.
     */
    private InstaGalleryPresenterImpl getInstaGalleryPresenterImpl() {
      return injectInstaGalleryPresenterImpl(
          InstaGalleryPresenterImpl_Factory.newInstaGalleryPresenterImpl(seedInstance));
    }

    private void initialize(final InstaGalleryFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(InstaGalleryFragment instaGalleryFragment) {
      injectInstaGalleryFragment(instaGalleryFragment);
    }

    /**
     * Five shared fields: Gson, Context, Handler, UserData and SharedPreferencesUtil; no
     * per-presenter objects.
     */
    private InstaGalleryPresenterImpl injectInstaGalleryPresenterImpl(
        InstaGalleryPresenterImpl instance) {
      InstaGalleryPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      InstaGalleryPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      InstaGalleryPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      InstaGalleryPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      InstaGalleryPresenterImpl_MembersInjector.injectSharedPreferencesUtil(
          instance, DaggerAppComponent.this.provideSharedPreferencesUtilProvider.get());
      return instance;
    }

    /**
     * The fragment and its presenter hold the same UserData, since both read the memoized
     * provider.
     */
    private InstaGalleryFragment injectInstaGalleryFragment(InstaGalleryFragment instance) {
      InstaGalleryFragment_MembersInjector.injectInstaGalleryPresenter(
          instance, getInstaGalleryPresenterImpl());
      InstaGalleryFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for ShippingInfoFragment, with the usual null checks.
   */
  private final class ShippingInfoFragmentSubcomponentBuilder
      extends FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent.Builder {
    private ShippingInfoFragment seedInstance;

    @Override
    public FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ShippingInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new ShippingInfoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShippingInfoFragment shippingInfoFragment) {
      this.seedInstance = Preconditions.checkNotNull(shippingInfoFragment);
    }
  }

  /**
   * Keeps the fragment for ShippingInfoPresenterImpl's constructor.
   */
  private final class ShippingInfoFragmentSubcomponentImpl
      implements FragmentBuilder_BindShippingInfoFragment.ShippingInfoFragmentSubcomponent {
    private ShippingInfoFragment seedInstance;

    private ShippingInfoFragmentSubcomponentImpl(
        ShippingInfoFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call around the seeded fragment.
     */
    private ShippingInfoPresenterImpl getShippingInfoPresenterImpl() {
      return injectShippingInfoPresenterImpl(
          ShippingInfoPresenterImpl_Factory.newShippingInfoPresenterImpl(seedInstance));
    }

    private void initialize(final ShippingInfoFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ShippingInfoFragment shippingInfoFragment) {
      injectShippingInfoFragment(shippingInfoFragment);
    }

    /**
     * Eight fields: seven shared singletons, among them RestApi, WallpicsHelpers and the analytics
     * service, plus a new DdnaUtil.
     */
    private ShippingInfoPresenterImpl injectShippingInfoPresenterImpl(
        ShippingInfoPresenterImpl instance) {
      ShippingInfoPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      ShippingInfoPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      ShippingInfoPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      ShippingInfoPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      ShippingInfoPresenterImpl_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      ShippingInfoPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      ShippingInfoPresenterImpl_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      ShippingInfoPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(
          instance, DaggerAppComponent.this.provideBusinessAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * The presenter goes in first, then the shared database, Handler and UserData, which are the
     * same objects the presenter already holds where they overlap.
     */
    private ShippingInfoFragment injectShippingInfoFragment(ShippingInfoFragment instance) {
      ShippingInfoFragment_MembersInjector.injectPresenter(instance, getShippingInfoPresenterImpl());
      ShippingInfoFragment_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      ShippingInfoFragment_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      ShippingInfoFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for GoogleGalleryFragment, with the usual null checks.
   */
  private final class GoogleGalleryFragmentSubcomponentBuilder
      extends FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent.Builder {
    private GoogleGalleryFragment seedInstance;

    @Override
    public FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            GoogleGalleryFragment.class.getCanonicalName() + " must be set");
      }
      return new GoogleGalleryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GoogleGalleryFragment googleGalleryFragment) {
      this.seedInstance = Preconditions.checkNotNull(googleGalleryFragment);
    }
  }

  /**
   * Keeps the fragment for GoogleGalleryPresenterImpl's constructor.
   */
  private final class GoogleGalleryFragmentSubcomponentImpl
      implements FragmentBuilder_BindGoogleGalleryFragment.GoogleGalleryFragmentSubcomponent {
    private GoogleGalleryFragment seedInstance;

    private GoogleGalleryFragmentSubcomponentImpl(
        GoogleGalleryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, seeded with the fragment.
     */
    private GoogleGalleryPresenterImpl getGoogleGalleryPresenterImpl() {
      return injectGoogleGalleryPresenterImpl(
          GoogleGalleryPresenterImpl_Factory.newGoogleGalleryPresenterImpl(seedInstance));
    }

    private void initialize(final GoogleGalleryFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(GoogleGalleryFragment googleGalleryFragment) {
      injectGoogleGalleryFragment(googleGalleryFragment);
    }

    /**
     * Only the shared Context is injected.
     */
    private GoogleGalleryPresenterImpl injectGoogleGalleryPresenterImpl(
        GoogleGalleryPresenterImpl instance) {
      GoogleGalleryPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      return instance;
    }

    /**
     * Sole field is the new presenter.
     */
    private GoogleGalleryFragment injectGoogleGalleryFragment(GoogleGalleryFragment instance) {
      GoogleGalleryFragment_MembersInjector.injectGoogleGalleryPresenter(
          instance, getGoogleGalleryPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for DropBoxGalleryFragment, with the usual null checks.
   */
  private final class DropBoxGalleryFragmentSubcomponentBuilder
      extends FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent.Builder {
    private DropBoxGalleryFragment seedInstance;

    @Override
    public FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DropBoxGalleryFragment.class.getCanonicalName() + " must be set");
      }
      return new DropBoxGalleryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DropBoxGalleryFragment dropBoxGalleryFragment) {
      this.seedInstance = Preconditions.checkNotNull(dropBoxGalleryFragment);
    }
  }

  /**
   * Keeps the fragment for DropBoxGalleryPresenterImpl's constructor.
   */
  private final class DropBoxGalleryFragmentSubcomponentImpl
      implements FragmentBuilder_BindDropBoxGalleryFragment.DropBoxGalleryFragmentSubcomponent {
    private DropBoxGalleryFragment seedInstance;

    private DropBoxGalleryFragmentSubcomponentImpl(
        DropBoxGalleryFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call around the seeded fragment.
     */
    private DropBoxGalleryPresenterImpl getDropBoxGalleryPresenterImpl() {
      return injectDropBoxGalleryPresenterImpl(
          DropBoxGalleryPresenterImpl_Factory.newDropBoxGalleryPresenterImpl(seedInstance));
    }

    private void initialize(final DropBoxGalleryFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(DropBoxGalleryFragment dropBoxGalleryFragment) {
      injectDropBoxGalleryFragment(dropBoxGalleryFragment);
    }

    /**
     * Only the shared Context is injected.
     */
    private DropBoxGalleryPresenterImpl injectDropBoxGalleryPresenterImpl(
        DropBoxGalleryPresenterImpl instance) {
      DropBoxGalleryPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      return instance;
    }

    /**
     * Sole field is the new presenter.
     */
    private DropBoxGalleryFragment injectDropBoxGalleryFragment(DropBoxGalleryFragment instance) {
      DropBoxGalleryFragment_MembersInjector.injectDropBoxGalleryPresenter(
          instance, getDropBoxGalleryPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for BillingInfoFragment, with the usual null checks.
   */
  private final class BillingInfoFragmentSubcomponentBuilder
      extends FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent.Builder {
    private BillingInfoFragment seedInstance;

    @Override
    public FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BillingInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new BillingInfoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BillingInfoFragment billingInfoFragment) {
      this.seedInstance = Preconditions.checkNotNull(billingInfoFragment);
    }
  }

  /**
   * Keeps the fragment for BillingInfoPresenterImpl's constructor.
   */
  private final class BillingInfoFragmentSubcomponentImpl
      implements FragmentBuilder_BindBillingInfoFragment.BillingInfoFragmentSubcomponent {
    private BillingInfoFragment seedInstance;

    private BillingInfoFragmentSubcomponentImpl(
        BillingInfoFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, seeded with the fragment.
     */
    private BillingInfoPresenterImpl getBillingInfoPresenterImpl() {
      return injectBillingInfoPresenterImpl(
          BillingInfoPresenterImpl_Factory.newBillingInfoPresenterImpl(seedInstance));
    }

    private void initialize(final BillingInfoFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(BillingInfoFragment billingInfoFragment) {
      injectBillingInfoFragment(billingInfoFragment);
    }

    /**
     * Twelve fields, and the only place the save-charge client is used. Apart from a new DdnaUtil,
     * all of them are shared singletons: Context, database, both API clients, Gson, UserData,
     * Handler, WallpicsHelpers, DiscountManager, the analytics service and VirtualStorage.
     */
    private BillingInfoPresenterImpl injectBillingInfoPresenterImpl(
        BillingInfoPresenterImpl instance) {
      BillingInfoPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectSaveChargeApi(
          instance, DaggerAppComponent.this.provideSaveChargeApiProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      BillingInfoPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(
          instance, DaggerAppComponent.this.provideBusinessAnalyticsServiceProvider.get());
      BillingInfoPresenterImpl_MembersInjector.injectVirtualStorage(
          instance, DaggerAppComponent.this.virtualStorageProvider.get());
      return instance;
    }

    /**
     * The fragment shares the database, Gson and UserData with its presenter, which is injected
     * first.
     */
    private BillingInfoFragment injectBillingInfoFragment(BillingInfoFragment instance) {
      BillingInfoFragment_MembersInjector.injectPresenter(instance, getBillingInfoPresenterImpl());
      BillingInfoFragment_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      BillingInfoFragment_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      BillingInfoFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for FreeWallpicsFragment, with the usual null checks.
   */
  private final class FreeWallpicsFragmentSubcomponentBuilder
      extends FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent.Builder {
    private FreeWallpicsFragment seedInstance;

    @Override
    public FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FreeWallpicsFragment.class.getCanonicalName() + " must be set");
      }
      return new FreeWallpicsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FreeWallpicsFragment freeWallpicsFragment) {
      this.seedInstance = Preconditions.checkNotNull(freeWallpicsFragment);
    }
  }

  /**
   * Keeps the fragment for FreeWallpicsPresenterImpl's constructor; getPromoCodeManager is called
   * twice per injection, once for the presenter and once for the fragment.
   */
  private final class FreeWallpicsFragmentSubcomponentImpl
      implements FragmentBuilder_BindFreeWallpicsFragment.FreeWallpicsFragmentSubcomponent {
    private FreeWallpicsFragment seedInstance;

    private FreeWallpicsFragmentSubcomponentImpl(
        FreeWallpicsFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new PromoCodeManager on every call, with UserData and RestApi passed to its constructor
     * and six fields injected after.
     */
    private PromoCodeManager getPromoCodeManager() {
      return injectPromoCodeManager(
          PromoCodeManager_Factory.newPromoCodeManager(
              DaggerAppComponent.this.userDataProvider.get(),
              DaggerAppComponent.this.provideApiProvider.get()));
    }

    /**
     * New presenter around the seeded fragment, filled by injectFreeWallpicsPresenterImpl.
     */
    private FreeWallpicsPresenterImpl getFreeWallpicsPresenterImpl() {
      return injectFreeWallpicsPresenterImpl(
          FreeWallpicsPresenterImpl_Factory.newFreeWallpicsPresenterImpl(seedInstance));
    }

    private void initialize(final FreeWallpicsFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(FreeWallpicsFragment freeWallpicsFragment) {
      injectFreeWallpicsFragment(freeWallpicsFragment);
    }

    /**
     * Same six fields as in the other PromoCodeManager injectors: five shared objects and a new
     * DdnaUtil.
     */
    private PromoCodeManager injectPromoCodeManager(PromoCodeManager instance) {
      PromoCodeManager_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      PromoCodeManager_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      PromoCodeManager_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      PromoCodeManager_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      PromoCodeManager_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      PromoCodeManager_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * Nine fields: seven shared singletons, a new DdnaUtil and a new PromoCodeManager.
     */
    private FreeWallpicsPresenterImpl injectFreeWallpicsPresenterImpl(
        FreeWallpicsPresenterImpl instance) {
      FreeWallpicsPresenterImpl_MembersInjector.injectSharedPreferencesUtil(
          instance, DaggerAppComponent.this.provideSharedPreferencesUtilProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      FreeWallpicsPresenterImpl_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      FreeWallpicsPresenterImpl_MembersInjector.injectPromoCodeManager(
          instance, getPromoCodeManager());
      return instance;
    }

    /**
     * The fragment shares UserData and DiscountManager with its presenter through the memoized
     * providers.
     */
    private FreeWallpicsFragment injectFreeWallpicsFragment(FreeWallpicsFragment instance) {
      FreeWallpicsFragment_MembersInjector.injectFreeWallpicsPresenter(
          instance, getFreeWallpicsPresenterImpl());
      FreeWallpicsFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      FreeWallpicsFragment_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      // This second getPromoCodeManager call creates another object, so the fragment's
      // PromoCodeManager and the presenter's are distinct instances.
      FreeWallpicsFragment_MembersInjector.injectPromoCodeManager(instance, getPromoCodeManager());
      FreeWallpicsFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for ChoosePhotosFragment, with the usual null checks.
   */
  private final class ChoosePhotosFragmentSubcomponentBuilder
      extends FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent.Builder {
    private ChoosePhotosFragment seedInstance;

    @Override
    public FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChoosePhotosFragment.class.getCanonicalName() + " must be set");
      }
      return new ChoosePhotosFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChoosePhotosFragment choosePhotosFragment) {
      this.seedInstance = Preconditions.checkNotNull(choosePhotosFragment);
    }
  }

  /**
   * Keeps the fragment for ChoosePhotosPresenterImpl's constructor.
   */
  private final class ChoosePhotosFragmentSubcomponentImpl
      implements FragmentBuilder_BindChoosePhotosFragment.ChoosePhotosFragmentSubcomponent {
    private ChoosePhotosFragment seedInstance;

    private ChoosePhotosFragmentSubcomponentImpl(
        ChoosePhotosFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, seeded with the fragment.
     */
    private ChoosePhotosPresenterImpl getChoosePhotosPresenterImpl() {
      return injectChoosePhotosPresenterImpl(
          ChoosePhotosPresenterImpl_Factory.newChoosePhotosPresenterImpl(seedInstance));
    }

    private void initialize(final ChoosePhotosFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ChoosePhotosFragment choosePhotosFragment) {
      injectChoosePhotosFragment(choosePhotosFragment);
    }

    /**
     * Two shared fields: Context and UserData.
     */
    private ChoosePhotosPresenterImpl injectChoosePhotosPresenterImpl(
        ChoosePhotosPresenterImpl instance) {
      ChoosePhotosPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      ChoosePhotosPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }

    /**
     * The shared Handler is set before the new presenter; neither depends on the other here.
     */
    private ChoosePhotosFragment injectChoosePhotosFragment(ChoosePhotosFragment instance) {
      ChoosePhotosFragment_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      ChoosePhotosFragment_MembersInjector.injectChoosePhotosPresenter(
          instance, getChoosePhotosPresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for ChoosePhotosNewFragment, with the usual null checks.
   */
  private final class ChoosePhotosNewFragmentSubcomponentBuilder
      extends FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent
          .Builder {
    private ChoosePhotosNewFragment seedInstance;

    @Override
    public FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ChoosePhotosNewFragment.class.getCanonicalName() + " must be set");
      }
      return new ChoosePhotosNewFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChoosePhotosNewFragment choosePhotosNewFragment) {
      this.seedInstance = Preconditions.checkNotNull(choosePhotosNewFragment);
    }
  }

  /**
   * Keeps the fragment for ChoosePhotosNewPresenterImpl's constructor.
   */
  private final class ChoosePhotosNewFragmentSubcomponentImpl
      implements FragmentBuilder_BindChoosePhotosNewFragment.ChoosePhotosNewFragmentSubcomponent {
    private ChoosePhotosNewFragment seedInstance;

    private ChoosePhotosNewFragmentSubcomponentImpl(
        ChoosePhotosNewFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call around the seeded fragment.
     */
    private ChoosePhotosNewPresenterImpl getChoosePhotosNewPresenterImpl() {
      return injectChoosePhotosNewPresenterImpl(
          ChoosePhotosNewPresenterImpl_Factory.newChoosePhotosNewPresenterImpl(seedInstance));
    }

    private void initialize(final ChoosePhotosNewFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ChoosePhotosNewFragment choosePhotosNewFragment) {
      injectChoosePhotosNewFragment(choosePhotosNewFragment);
    }

    /**
     * Three shared fields: Context, UserData and WallpicsHelpers.
     */
    private ChoosePhotosNewPresenterImpl injectChoosePhotosNewPresenterImpl(
        ChoosePhotosNewPresenterImpl instance) {
      ChoosePhotosNewPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      ChoosePhotosNewPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      ChoosePhotosNewPresenterImpl_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * The fragment and presenter share WallpicsHelpers; the fragment also gets the shared Handler
     * and its own new DdnaUtil.
     */
    private ChoosePhotosNewFragment injectChoosePhotosNewFragment(ChoosePhotosNewFragment instance) {
      ChoosePhotosNewFragment_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      ChoosePhotosNewFragment_MembersInjector.injectChoosePhotosNewPresenter(
          instance, getChoosePhotosNewPresenterImpl());
      ChoosePhotosNewFragment_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      ChoosePhotosNewFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for ThreeDSecureFragment, with the usual null checks.
   */
  private final class ThreeDSecureFragmentSubcomponentBuilder
      extends FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent.Builder {
    private ThreeDSecureFragment seedInstance;

    @Override
    public FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ThreeDSecureFragment.class.getCanonicalName() + " must be set");
      }
      return new ThreeDSecureFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ThreeDSecureFragment threeDSecureFragment) {
      this.seedInstance = Preconditions.checkNotNull(threeDSecureFragment);
    }
  }

  /**
   * Keeps the fragment for ThreeDSecurePresenterImpl's constructor.
   */
  private final class ThreeDSecureFragmentSubcomponentImpl
      implements FragmentBuilder_BindThreeDSecureFragment.ThreeDSecureFragmentSubcomponent {
    private ThreeDSecureFragment seedInstance;

    private ThreeDSecureFragmentSubcomponentImpl(
        ThreeDSecureFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call, seeded with the fragment.
     */
    private ThreeDSecurePresenterImpl getThreeDSecurePresenterImpl() {
      return injectThreeDSecurePresenterImpl(
          ThreeDSecurePresenterImpl_Factory.newThreeDSecurePresenterImpl(seedInstance));
    }

    private void initialize(final ThreeDSecureFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ThreeDSecureFragment threeDSecureFragment) {
      injectThreeDSecureFragment(threeDSecureFragment);
    }

    /**
     * The presenter's only injected field is the shared database.
     */
    private ThreeDSecurePresenterImpl injectThreeDSecurePresenterImpl(
        ThreeDSecurePresenterImpl instance) {
      ThreeDSecurePresenterImpl_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      return instance;
    }

    /**
     * Sole field is the new presenter.
     */
    private ThreeDSecureFragment injectThreeDSecureFragment(ThreeDSecureFragment instance) {
      ThreeDSecureFragment_MembersInjector.injectPresenter(instance, getThreeDSecurePresenterImpl());
      return instance;
    }
  }

  /**
   * Seed collector for SupportFragment, with the usual null checks.
   */
  private final class SupportFragmentSubcomponentBuilder
      extends FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent.Builder {
    private SupportFragment seedInstance;

    @Override
    public FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SupportFragment.class.getCanonicalName() + " must be set");
      }
      return new SupportFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SupportFragment supportFragment) {
      this.seedInstance = Preconditions.checkNotNull(supportFragment);
    }
  }

  /**
   * Keeps the fragment for SupportPresenterImpl's constructor.
   */
  private final class SupportFragmentSubcomponentImpl
      implements FragmentBuilder_BindSupportFragment.SupportFragmentSubcomponent {
    private SupportFragment seedInstance;

    private SupportFragmentSubcomponentImpl(SupportFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New presenter per call around the seeded fragment.
     */
    private SupportPresenterImpl getSupportPresenterImpl() {
      return injectSupportPresenterImpl(
          SupportPresenterImpl_Factory.newSupportPresenterImpl(seedInstance));
    }

    private void initialize(final SupportFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(SupportFragment supportFragment) {
      injectSupportFragment(supportFragment);
    }

    /**
     * Four shared fields: Context, Handler, RestApi and UserData.
     */
    private SupportPresenterImpl injectSupportPresenterImpl(SupportPresenterImpl instance) {
      SupportPresenterImpl_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      SupportPresenterImpl_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      SupportPresenterImpl_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      SupportPresenterImpl_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }

    /**
     * Besides the new presenter, the fragment gets the shared WallpicsHelpers and banner factory.
     */
    private SupportFragment injectSupportFragment(SupportFragment instance) {
      SupportFragment_MembersInjector.injectSupportPresenter(instance, getSupportPresenterImpl());
      SupportFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      SupportFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for MainFragment; the seed is required by build() even though the subcomponent
   * below does not keep it.
   */
  private final class MainFragmentSubcomponentBuilder
      extends FragmentBuilder_BindMainFragment.MainFragmentSubcomponent.Builder {
    private MainFragment seedInstance;

    @Override
    public FragmentBuilder_BindMainFragment.MainFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainFragment.class.getCanonicalName() + " must be set");
      }
      return new MainFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainFragment mainFragment) {
      this.seedInstance = Preconditions.checkNotNull(mainFragment);
    }
  }

  /**
   * Keeps no seed, since MainFragment gets no seeded presenter. Each injection still builds a new
   * popup view manager, an upsell strategy, a PromoCodeManager, a LimitedOfferPopupFactory and one
   * DdnaUtil for each of the fragment, the strategy and the PromoCodeManager.
   */
  private final class MainFragmentSubcomponentImpl
      implements FragmentBuilder_BindMainFragment.MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

    /**
     * Constructed directly from the shared UserData and WallpicsHelpers; new per call, and used
     * only as the upsell strategy's constructor argument.
     */
    private LimitedOfferPopupViewManager getLimitedOfferPopupViewManager() {
      return new LimitedOfferPopupViewManager(
          DaggerAppComponent.this.userDataProvider.get(),
          DaggerAppComponent.this.wallpicsHelpersProvider.get());
    }

    /**
     * The strategy receives its own new view manager through the constructor, then seven fields by
     * injection.
     */
    private UpsellPopupStrategy getUpsellPopupStrategy() {
      return injectUpsellPopupStrategy(
          UpsellPopupStrategy_Factory.newUpsellPopupStrategy(getLimitedOfferPopupViewManager()));
    }

    /**
     * New PromoCodeManager per call from UserData and RestApi, then six injected fields.
     */
    private PromoCodeManager getPromoCodeManager() {
      return injectPromoCodeManager(
          PromoCodeManager_Factory.newPromoCodeManager(
              DaggerAppComponent.this.userDataProvider.get(),
              DaggerAppComponent.this.provideApiProvider.get()));
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    /**
     * Seven fields: the shared Gson, UserData, RestApi, WallpicsHelpers, banner factory and
     * VirtualStorage, plus a new DdnaUtil.
     */
    private UpsellPopupStrategy injectUpsellPopupStrategy(UpsellPopupStrategy instance) {
      UpsellPopupStrategy_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      UpsellPopupStrategy_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      UpsellPopupStrategy_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      UpsellPopupStrategy_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      UpsellPopupStrategy_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      UpsellPopupStrategy_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      UpsellPopupStrategy_MembersInjector.injectVirtualStorage(
          instance, DaggerAppComponent.this.virtualStorageProvider.get());
      return instance;
    }

    /**
     * Same wiring as the other PromoCodeManager injectors: five shared fields plus a new DdnaUtil.
     */
    private PromoCodeManager injectPromoCodeManager(PromoCodeManager instance) {
      PromoCodeManager_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      PromoCodeManager_MembersInjector.injectDiscountManager(
          instance, DaggerAppComponent.this.discountManagerProvider.get());
      PromoCodeManager_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      PromoCodeManager_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      PromoCodeManager_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      PromoCodeManager_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }

    /**
     * Eleven fields. The upsell strategy, PromoCodeManager, LimitedOfferPopupFactory and DdnaUtil
     * are new, and the rest come from the component's memoized providers.
     */
    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      MainFragment_MembersInjector.injectSharedPreferencesUtil(
          instance, DaggerAppComponent.this.provideSharedPreferencesUtilProvider.get());
      MainFragment_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      MainFragment_MembersInjector.injectHandlerUi(
          instance, DaggerAppComponent.this.provideHandlerUiProvider.get());
      MainFragment_MembersInjector.injectUpsellPopupStrategy(instance, getUpsellPopupStrategy());
      MainFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      MainFragment_MembersInjector.injectPromoCodeManager(instance, getPromoCodeManager());
      MainFragment_MembersInjector.injectLimitedOfferPopupManger(
          instance, new LimitedOfferPopupFactory());
      MainFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      MainFragment_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      MainFragment_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for FaqFragment; build() checks the seed, which the subcomponent then ignores.
   */
  private final class FaqFragmentSubcomponentBuilder
      extends FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent.Builder {
    private FaqFragment seedInstance;

    @Override
    public FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FaqFragment.class.getCanonicalName() + " must be set");
      }
      return new FaqFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FaqFragment faqFragment) {
      this.seedInstance = Preconditions.checkNotNull(faqFragment);
    }
  }

  /**
   * No seed is kept and no presenter is built; the fragment's fields all come straight from the
   * outer component.
   */
  private final class FaqFragmentSubcomponentImpl
      implements FragmentBuilder_BindFaqFragment.FaqFragmentSubcomponent {
    private FaqFragmentSubcomponentImpl(FaqFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(FaqFragment faqFragment) {
      injectFaqFragment(faqFragment);
    }

    /**
     * Three shared fields: UserData, WallpicsHelpers and the banner factory.
     */
    private FaqFragment injectFaqFragment(FaqFragment instance) {
      FaqFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      FaqFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      FaqFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for PrivacyPolicyFragment; only its presence is checked.
   */
  private final class PrivacyPolicyFragmentSubcomponentBuilder
      extends
          FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent.Builder {
    private PrivacyPolicyFragment seedInstance;

    @Override
    public FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PrivacyPolicyFragment.class.getCanonicalName() + " must be set");
      }
      return new PrivacyPolicyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyPolicyFragment privacyPolicyFragment) {
      this.seedInstance = Preconditions.checkNotNull(privacyPolicyFragment);
    }
  }

  /**
   * Keeps no seed; injection sets only the shared UserData.
   */
  private final class PrivacyPolicyFragmentSubcomponentImpl
      implements FragmentBuilder_BindPrivacyPolicyFragment.PrivacyPolicyFragmentSubcomponent {
    private PrivacyPolicyFragmentSubcomponentImpl(
        PrivacyPolicyFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(PrivacyPolicyFragment privacyPolicyFragment) {
      injectPrivacyPolicyFragment(privacyPolicyFragment);
    }

    private PrivacyPolicyFragment injectPrivacyPolicyFragment(PrivacyPolicyFragment instance) {
      PrivacyPolicyFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for RefundPolicyFragment; only its presence is checked.
   */
  private final class RefundPolicyFragmentSubcomponentBuilder
      extends FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent.Builder {
    private RefundPolicyFragment seedInstance;

    @Override
    public FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RefundPolicyFragment.class.getCanonicalName() + " must be set");
      }
      return new RefundPolicyFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RefundPolicyFragment refundPolicyFragment) {
      this.seedInstance = Preconditions.checkNotNull(refundPolicyFragment);
    }
  }

  /**
   * Keeps no seed; injection sets only the shared UserData.
   */
  private final class RefundPolicyFragmentSubcomponentImpl
      implements FragmentBuilder_BindRefundPolicyFragment.RefundPolicyFragmentSubcomponent {
    private RefundPolicyFragmentSubcomponentImpl(
        RefundPolicyFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(RefundPolicyFragment refundPolicyFragment) {
      injectRefundPolicyFragment(refundPolicyFragment);
    }

    private RefundPolicyFragment injectRefundPolicyFragment(RefundPolicyFragment instance) {
      RefundPolicyFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for AdjustWallpicsFragment; the seed is checked and then unused.
   */
  private final class AdjustWallpicsFragmentSubcomponentBuilder
      extends
          FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent.Builder {
    private AdjustWallpicsFragment seedInstance;

    @Override
    public FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AdjustWallpicsFragment.class.getCanonicalName() + " must be set");
      }
      return new AdjustWallpicsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AdjustWallpicsFragment adjustWallpicsFragment) {
      this.seedInstance = Preconditions.checkNotNull(adjustWallpicsFragment);
    }
  }

  /**
   * Keeps no seed and builds no presenter.
   */
  private final class AdjustWallpicsFragmentSubcomponentImpl
      implements FragmentBuilder_BindAdjustWallpicsFragment.AdjustWallpicsFragmentSubcomponent {
    private AdjustWallpicsFragmentSubcomponentImpl(
        AdjustWallpicsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AdjustWallpicsFragment adjustWallpicsFragment) {
      injectAdjustWallpicsFragment(adjustWallpicsFragment);
    }

    /**
     * The shared UserData and banner factory, plus a new DdnaUtil.
     */
    private AdjustWallpicsFragment injectAdjustWallpicsFragment(
        AdjustWallpicsFragment instance) {
      AdjustWallpicsFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      AdjustWallpicsFragment_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      AdjustWallpicsFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for TermsAndConditionsFragment; only its presence is checked.
   */
  private final class TermsAndConditionsFragmentSubcomponentBuilder
      extends
          FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent
              .Builder {
    private TermsAndConditionsFragment seedInstance;

    @Override
    public FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TermsAndConditionsFragment.class.getCanonicalName() + " must be set");
      }
      return new TermsAndConditionsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TermsAndConditionsFragment termsAndConditionsFragment) {
      this.seedInstance = Preconditions.checkNotNull(termsAndConditionsFragment);
    }
  }

  /**
   * Keeps no seed; injection sets only the shared UserData.
   */
  private final class TermsAndConditionsFragmentSubcomponentImpl
      implements FragmentBuilder_BindTermsAndConditionsFragment.TermsAndConditionsFragmentSubcomponent {
    private TermsAndConditionsFragmentSubcomponentImpl(
        TermsAndConditionsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(TermsAndConditionsFragment termsAndConditionsFragment) {
      injectTermsAndConditionsFragment(termsAndConditionsFragment);
    }

    private TermsAndConditionsFragment injectTermsAndConditionsFragment(
        TermsAndConditionsFragment instance) {
      TermsAndConditionsFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for ClientsWallpicsFragment; only its presence is checked.
   */
  private final class ClientsWallpicsFragmentSubcomponentBuilder
      extends
          FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent.Builder {
    private ClientsWallpicsFragment seedInstance;

    @Override
    public FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ClientsWallpicsFragment.class.getCanonicalName() + " must be set");
      }
      return new ClientsWallpicsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClientsWallpicsFragment clientsWallpicsFragment) {
      this.seedInstance = Preconditions.checkNotNull(clientsWallpicsFragment);
    }
  }

  /**
   * Keeps no seed; injection sets the shared UserData and a new DdnaUtil.
   */
  private final class ClientsWallpicsFragmentSubcomponentImpl
      implements FragmentBuilder_BindClientWallpicsFragment.ClientsWallpicsFragmentSubcomponent {
    private ClientsWallpicsFragmentSubcomponentImpl(
        ClientsWallpicsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ClientsWallpicsFragment clientsWallpicsFragment) {
      injectClientsWallpicsFragment(clientsWallpicsFragment);
    }

    private ClientsWallpicsFragment injectClientsWallpicsFragment(
        ClientsWallpicsFragment instance) {
      ClientsWallpicsFragment_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      ClientsWallpicsFragment_MembersInjector.injectDdnaUtil(
          instance, DaggerAppComponent.this.getDdnaUtil());
      return instance;
    }
  }

  /**
   * Seed collector for AboutFragment; only its presence is checked.
   */
  private final class AboutFragmentSubcomponentBuilder
      extends FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent.Builder {
    private AboutFragment seedInstance;

    @Override
    public FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
      }
      return new AboutFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutFragment aboutFragment) {
      this.seedInstance = Preconditions.checkNotNull(aboutFragment);
    }
  }

  /**
   * Keeps no seed; injection sets the shared WallpicsHelpers and banner factory.
   */
  private final class AboutFragmentSubcomponentImpl
      implements FragmentBuilder_BindAboutFragment.AboutFragmentSubcomponent {
    private AboutFragmentSubcomponentImpl(AboutFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragment_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      AboutFragment_MembersInjector.injectLimitedOfferBannerFactory(
          instance, DaggerAppComponent.this.provideLimitedOfferBannerFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for ImagesUploadService, with the same null rules as the activity and fragment
   * builders.
   */
  private final class ImagesUploadServiceSubcomponentBuilder
      extends ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent.Builder {
    private ImagesUploadService seedInstance;

    @Override
    public ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ImagesUploadService.class.getCanonicalName() + " must be set");
      }
      return new ImagesUploadServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ImagesUploadService imagesUploadService) {
      this.seedInstance = Preconditions.checkNotNull(imagesUploadService);
    }
  }

  /**
   * Keeps no seed; the service's fields all come from the outer component's memoized providers.
   */
  private final class ImagesUploadServiceSubcomponentImpl
      implements ServiceBuilder_BindImagesUploadService.ImagesUploadServiceSubcomponent {
    private ImagesUploadServiceSubcomponentImpl(
        ImagesUploadServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(ImagesUploadService imagesUploadService) {
      injectImagesUploadService(imagesUploadService);
    }

    /**
     * Five shared fields: the database, Gson, UserData, RestApi and WallpicsHelpers, so the
     * service and the screens work on the same instances.
     */
    private ImagesUploadService injectImagesUploadService(ImagesUploadService instance) {
      ImagesUploadService_MembersInjector.injectDb(
          instance, DaggerAppComponent.this.provideDataBaseProvider.get());
      ImagesUploadService_MembersInjector.injectGson(
          instance, DaggerAppComponent.this.provideGsonProvider.get());
      ImagesUploadService_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      ImagesUploadService_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideApiProvider.get());
      ImagesUploadService_MembersInjector.injectHelpers(
          instance, DaggerAppComponent.this.wallpicsHelpersProvider.get());
      return instance;
    }
  }

  /**
   * Seed collector for InstanceIDListenerService; only its presence is checked.
   */
  private final class InstanceIDListenerServiceSubcomponentBuilder
      extends
          ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent
              .Builder {
    private InstanceIDListenerService seedInstance;

    @Override
    public ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InstanceIDListenerService.class.getCanonicalName() + " must be set");
      }
      return new InstanceIDListenerServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InstanceIDListenerService instanceIDListenerService) {
      this.seedInstance = Preconditions.checkNotNull(instanceIDListenerService);
    }
  }

  /**
   * Keeps no seed; injection sets only the shared UserData.
   */
  private final class InstanceIDListenerServiceSubcomponentImpl
      implements ServiceBuilder_BindInstanceIDListenerService.InstanceIDListenerServiceSubcomponent {
    private InstanceIDListenerServiceSubcomponentImpl(
        InstanceIDListenerServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(InstanceIDListenerService instanceIDListenerService) {
      injectInstanceIDListenerService(instanceIDListenerService);
    }

    private InstanceIDListenerService injectInstanceIDListenerService(
        InstanceIDListenerService instance) {
      InstanceIDListenerService_MembersInjector.injectUserData(
          instance, DaggerAppComponent.this.userDataProvider.get());
      return instance;
    }
  }

  /**
   * The only way to obtain a DaggerAppComponent. Each build() creates an independent component, so
   * two builds would hold two separate sets of singletons.
   */
  public static final class Builder {
    /**
     * Required input: every AppModule factory in initialize reads it, and build() refuses to
     * proceed while it is null.
     */
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if appModule(...) was never called; otherwise it wires the
     * whole graph before returning.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with checkNotNull, so a null module fails here rather than later in build(). It
     * returns this so calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
