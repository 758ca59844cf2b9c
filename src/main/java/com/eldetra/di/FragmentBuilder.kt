/*
 * Declares a dagger.android injector subcomponent for each fragment that is injected. Each one is
 * keyed by the fragment's exact class, so injecting a fragment class that is not listed here
 * throws, because no factory is bound for it. This module is installed on the application
 * component, so each fragment subcomponent is a child of that component. It sees the app-wide
 * bindings plus the modules listed on its own entry, but not bindings from an activity module such
 * as MainActivityModule.
 */
package com.eldetra.di

import com.eldetra.di.module.fragments.BillingInfoFragmentModule
import com.eldetra.di.module.fragments.ChooseAlbumFragmentModule
import com.eldetra.di.module.fragments.ChoosePhotosFragmentModule
import com.eldetra.di.module.fragments.ChoosePhotosNewFragmentModule
import com.eldetra.di.module.fragments.DropBoxGalleryFragmentModule
import com.eldetra.di.module.fragments.FacebookGalleryFragmentModule
import com.eldetra.di.module.fragments.FreeWallpicsFragmentModule
import com.eldetra.di.module.fragments.GoogleGalleryFragmentModule
import com.eldetra.di.module.fragments.InstaGalleryFragmentModule
import com.eldetra.di.module.fragments.OrderDetailsFragmentModule
import com.eldetra.di.module.fragments.OrderHistoryFragmentModule
import com.eldetra.di.module.fragments.PhoneGalleryFragmentModule
import com.eldetra.di.module.fragments.SettingsFragmentModule
import com.eldetra.di.module.fragments.ShippingInfoFragmentModule
import com.eldetra.di.module.fragments.SupportFragmentModule
import com.eldetra.di.module.fragments.ThreeDSecureFragmentModule
import com.eldetra.ui.fragments.AboutFragment
import com.eldetra.ui.fragments.AdjustWallpicsFragment
import com.eldetra.ui.fragments.BillingInfoFragment
import com.eldetra.ui.fragments.ClientsWallpicsFragment
import com.eldetra.ui.fragments.FaqFragment
import com.eldetra.ui.fragments.FreeWallpicsFragment
import com.eldetra.ui.fragments.MainFragment
import com.eldetra.ui.fragments.OrderDetailsFragment
import com.eldetra.ui.fragments.OrderHistoryFragment
import com.eldetra.ui.fragments.SettingsFragment
import com.eldetra.ui.fragments.ShippingInfoFragment
import com.eldetra.ui.fragments.SupportFragment
import com.eldetra.ui.fragments.ThreeDSecureFragment
import com.eldetra.ui.fragments.about.PrivacyPolicyFragment
import com.eldetra.ui.fragments.about.RefundPolicyFragment
import com.eldetra.ui.fragments.about.TermsAndConditionsFragment
import com.eldetra.ui.fragments.choosephotos.ChooseAlbumFragment
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment
import com.eldetra.ui.fragments.choosephotos.old.DropBoxGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.FacebookGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.GoogleGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.InstaGalleryFragment
import com.eldetra.ui.fragments.choosephotos.old.PhoneGalleryFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
internal interface FragmentBuilder {

  @ContributesAndroidInjector
  fun bindMainFragment(): MainFragment

  /**
   * The album picker and the photo picker each install their own module, and sibling subcomponents
   * never see each other's bindings.
   */
  @ContributesAndroidInjector(modules = [(ChooseAlbumFragmentModule::class)])
  fun bindChooseAlbumFragment(): ChooseAlbumFragment

  @ContributesAndroidInjector(modules = [(ChoosePhotosNewFragmentModule::class)])
  fun bindChoosePhotosNewFragment(): ChoosePhotosNewFragment

  @ContributesAndroidInjector(modules = [(PhoneGalleryFragmentModule::class)])
  fun bindPhoneGalleryFragment(): PhoneGalleryFragment

  @ContributesAndroidInjector(modules = [(ChoosePhotosFragmentModule::class)])
  fun bindChoosePhotosFragment(): ChoosePhotosFragment

  @ContributesAndroidInjector(modules = [(SupportFragmentModule::class)])
  fun bindSupportFragment(): SupportFragment

  /**
   * FaqFragment has no module, like the client, about, adjust and policy fragments below, so
   * anything it injects comes from the application graph.
   */
  @ContributesAndroidInjector
  fun bindFaqFragment(): FaqFragment

  @ContributesAndroidInjector(modules = [(OrderDetailsFragmentModule::class)])
  fun bindOrderDetailsFragment(): OrderDetailsFragment

  @ContributesAndroidInjector(modules = [(OrderHistoryFragmentModule::class)])
  fun bindOrderHistoryFragment(): OrderHistoryFragment

  @ContributesAndroidInjector(modules = [(SettingsFragmentModule::class)])
  fun bindSettingsFragment(): SettingsFragment

  @ContributesAndroidInjector
  fun bindClientWallpicsFragment(): ClientsWallpicsFragment

  @ContributesAndroidInjector
  fun bindAboutFragment(): AboutFragment

  @ContributesAndroidInjector
  fun bindAdjustWallpicsFragment(): AdjustWallpicsFragment

  /**
   * The three policy fragments share a subpackage, but each still needs its own entry, because
   * factories are looked up by the concrete fragment class and not by a shared supertype.
   */
  @ContributesAndroidInjector
  fun bindTermsAndConditionsFragment(): TermsAndConditionsFragment

  @ContributesAndroidInjector
  fun bindRefundPolicyFragment(): RefundPolicyFragment

  @ContributesAndroidInjector
  fun bindPrivacyPolicyFragment(): PrivacyPolicyFragment

  /**
   * Each gallery fragment gets its own entry and module, since one entry can only serve one
   * fragment class.
   */
  @ContributesAndroidInjector(modules = [(GoogleGalleryFragmentModule::class)])
  fun bindGoogleGalleryFragment(): GoogleGalleryFragment

  @ContributesAndroidInjector(modules = [(FacebookGalleryFragmentModule::class)])
  fun bindFacebookGalleryFragment(): FacebookGalleryFragment

  @ContributesAndroidInjector(modules = [(DropBoxGalleryFragmentModule::class)])
  fun bindDropBoxGalleryFragment(): DropBoxGalleryFragment

  @ContributesAndroidInjector(modules = [(InstaGalleryFragmentModule::class)])
  fun bindInstaGalleryFragment(): InstaGalleryFragment

  @ContributesAndroidInjector(modules = [(FreeWallpicsFragmentModule::class)])
  fun bindFreeWallpicsFragment(): FreeWallpicsFragment

  /**
   * ThreeDSecureFragment, BillingInfoFragment and ShippingInfoFragment each have their own module.
   * A binding declared in one of those modules is invisible to the others, so any object they must
   * share has to come from the application component.
   */
  @ContributesAndroidInjector(modules = [(ThreeDSecureFragmentModule::class)])
  fun bindThreeDSecureFragment(): ThreeDSecureFragment

  @ContributesAndroidInjector(modules = [(BillingInfoFragmentModule::class)])
  fun bindBillingInfoFragment(): BillingInfoFragment

  @ContributesAndroidInjector(modules = [(ShippingInfoFragmentModule::class)])
  fun bindShippingInfoFragment(): ShippingInfoFragment

}
