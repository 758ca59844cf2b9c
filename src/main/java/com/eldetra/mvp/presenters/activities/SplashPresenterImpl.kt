/*
 * Runs the splash screen. It either logs in with a stored session id or signs up a new user, calls
 * the REST API in coroutines, stores the returned account data and the reviews, settings and
 * shipping handbooks in UserData, and then hands over to the main screen. Coroutines started by
 * login and signUp are children of parentJob, which onActivityDestroy cancels. The
 * startMainActivity flag is shared state: a successful login or sign-up sets it to true before the
 * handbook downloads, any failed download clears it, and saveAds finally passes it to the view.
 * View calls made from request results are posted through handlerUi, and the retry action of each
 * error dialog re-enters checkLogin or login.
 */
package com.eldetra.mvp.presenters.activities

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler

import com.bumptech.glide.Glide
import com.eldetra.extensions.appsFlyerOpenEvent
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.DiscountManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.handbooks.HandbookRequest
import com.eldetra.model.beans.handbooks.ReviewsResponse
import com.eldetra.model.beans.handbooks.SettingsResponse
import com.eldetra.model.beans.handbooks.ShippingResponse
import com.eldetra.model.beans.login.request.LoginRequest
import com.eldetra.model.beans.login.request.SingUpRequest
import com.eldetra.model.beans.login.response.ABTest
import com.eldetra.model.beans.login.response.ErrorId
import com.eldetra.model.beans.login.response.LoginResponse
import com.eldetra.model.beans.login.response.SingUpResponse
import com.eldetra.mvp.views.activities.SplashView
import com.eldetra.rest.RestApi
import com.eldetra.services.AuthorizationService
import com.eldetra.services.BusinessAnalyticsEventsService
import com.eldetra.utils.AuthHelper
import com.eldetra.utils.coroutines.Android
import com.eldetra.utils.ddna.DdnaUtil
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

import timber.log.Timber

class SplashPresenterImpl @Inject constructor(internal val view: SplashView) : SplashPresenter {

  /**
   * Collaborators are injected as fields after construction, so none of them may be touched before
   * injection has run.
   */
  @Inject lateinit var context: Context
  @Inject lateinit var api: RestApi
  @Inject lateinit var authorizationService: AuthorizationService
  @Inject lateinit var gson: Gson
  @Inject lateinit var userData: UserData
  @Inject lateinit var discountManager: DiscountManager
  @Inject lateinit var authHelper: AuthHelper
  @Inject lateinit var ddnaUtil: DdnaUtil
  @Inject lateinit var businessAnalyticsEventsService: BusinessAnalyticsEventsService
  @Inject lateinit var handlerUi: Handler

  /**
   * Parent of the coroutines launched by login and signUp, so one cancel stops every pending
   * request of this screen.
   */
  val parentJob = Job()

  /**
   * Starts each login or sign-up as true and is cleared by any failed handbook download or failed
   * request. The handbook results are then checked against it, and saveAds hands it to
   * view.startMainActivity.
   */
  internal var startMainActivity: Boolean = false

  override fun onActivityDestroy() {
    parentJob.cancel()
  }

  override fun onCreate() {
    // The advertising id is looked up only while none is stored. The lookup runs in async with no
    // parent, so cancelling parentJob does not stop it, and any exception is printed and dropped.
    if (userData.aaid == null) {
      async {
        try {
          userData.isAaid = AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
          saveAaid()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  override fun checkLogin() {
    val userSId = userData.userSId

    // The shipping country code is cleared on every pass, including retries from the no-internet
    // dialog.
    userData.clearShippingContryCode()
    if (userSId != null) {
      // Analytics start only for a user who already has a session id, before any network check. A
      // new user goes straight to sign-up.
      startDdnaSdk()
      ddnaUtil.recordSessionStartEvent()

      context.appsFlyerOpenEvent()
      if (isNetworkConnected(context))
        login()
      else {
        view.stopLoadingAnimation()
        // Retrying calls checkLogin again, so the analytics start and the network check repeat on
        // each attempt.
        view.showNoInternetDialog {
          view.showLoaderAnimation()
          checkLogin()
        }
      }
    } else {
      signUp()
    }
  }

  internal fun login() {
    launch(Android, parent = parentJob) { loginFlow(this) }
  }

  internal fun signUp() {
    if (isNetworkConnected(context))
      // Without a network the dialog is posted 300 ms later, and the loading animation is not
      // stopped first, unlike the offline branch of checkLogin.
      launch(Android, parent = parentJob) { signUpFlow() }
    else {
      handlerUi.postDelayed({
                              view.showNoInternetDialog {
                                view.showLoaderAnimation()
                                checkLogin()
                              }
                            }, 300)
    }
  }

  internal fun startDdnaSdk() {
    ddnaUtil.initializeAndStart()
  }

  /**
   * Sends the data from authHelper.info. On success it saves each non-null field of the sign-up
   * response, loads all three handbooks, and posts a retry dialog if any of them failed. Retrying
   * from here always goes back through checkLogin, which now takes the login branch once a sid has
   * been saved.
   */
  internal suspend fun signUpAsyns() {
    val request = SingUpRequest(authHelper.info)

    when (val result = api.singUp(request).awaitResult()) {
      is Result.Ok -> {
        val response = result.value

        if (response.success) {
          val singUpResponse = gson.fromJson(response.data, SingUpResponse::class.java)
          // One variable is reused for sid, invite code, country code and currency. Each value is
          // saved only when it is non-null, so a missing field leaves the stored value unchanged.
          var sid: String?
          sid = singUpResponse.sid
          if (sid != null) {
            userData.saveUserSId(sid)
          }
          sid = singUpResponse.inviteCode
          if (sid != null) {
            userData.saveInviteCode(sid)
          }
          val adsData = singUpResponse.ads
          if (adsData != null) {
            userData.saveAdsData(adsData)
          }
          sid = singUpResponse.countryCode
          if (sid != null) {
            userData.saveCountryCode(sid)
          }
          val userId = singUpResponse.userId
          if (userId != null) {
            userData.saveUserId(userId)
          }
          sid = singUpResponse.currencyCode
          if (sid != null) {
            userData.saveCurrency(sid)
          }

          val activeCode = singUpResponse.activeCode
          if (activeCode != null) {
            discountManager.saveDiscount(activeCode)
          }
          // Started without await, so the handbook requests below do not wait for it.
          async { sendUserAuthorized() }

          startMainActivity = true
          // Each download is started and awaited at once, so the three run one after another. Each
          // one can only clear the flag set just above.
          async { getReviewsHandbook() }.await()
          async { getSettingsHandbook() }.await()
          async { getShippingHandBook() }.await()

          if (!startMainActivity) {
            // If parentJob was cancelled, the method returns without posting a dialog.
            if (!parentJob.isCancelled)
              handlerUi.post {
                view.showErrorDialog {
                  view.showLoaderAnimation()
                  checkLogin()
                }
              }
            else return
          }
        } else {
          startMainActivity = false
          if (response.error != null)
            // Error code 108 offers a restart rather than a retry. An error whose id is
            // VersionIsOldError is handled by SignUpAsyncUpdateDialog. Any other error, or no
            // error object at all, gets the retry dialog.
            if (response.error!!.code == 108) {
              handlerUi.post {
                view.showErrorResetSerial { view.restart() }
              }
            } else if (response.error!!.id == ErrorId.VersionIsOldError.name) {
              handlerUi.post(SignUpAsyncUpdateDialog(this))
            } else {
              handlerUi.post {
                view.showErrorDialog {
                  view.showLoaderAnimation()
                  checkLogin()
                }
              }
            }
          else {
            handlerUi.post {
              view.showErrorDialog {
                view.showLoaderAnimation()
                checkLogin()
              }
            }
          }
        }
      }
      is Result.Error -> {
        startMainActivity = false
        handlerUi.post {
          view.showErrorDialog {
            view.showLoaderAnimation()
            checkLogin()
          }
        }

        Timber.d("HTTP error: ${result.response.message()}")
      }
      is Result.Exception -> {
        // A cancelled parentJob ends here silently, before the flag is cleared or anything is
        // logged.
        if (parentJob.isCancelled) return
        startMainActivity = false
        handlerUi.post {
          view.showErrorDialog {
            view.showLoaderAnimation()
            checkLogin()
          }
        }

        Timber.d(result.exception.toString())
      }
      else -> {
        startMainActivity = false
        handlerUi.post {
          view.showErrorDialog {
            view.showLoaderAnimation()
            checkLogin()
          }
        }

        Timber.d("Something went wrong, please try again later.")
      }
    }
  }

  internal suspend fun loginAsync() {
    // With no stored session id, nothing is sent and the flag keeps its previous value.
    val userSId = userData.userSId ?: return

    val request = LoginRequest(userSId, "2.4.0")

    val deferred = api.login(request)

    val result = deferred.awaitResult()

    Timber.d("after loginAsync result")

    when (result) {
      is Result.Ok -> {

        Timber.d("RESULT OK")
        val response = result.value
        if (response.success) {
          val loginResponse = gson.fromJson(response.data, LoginResponse::class.java)
          startMainActivity = true

          // When update is true, all three handbooks are reloaded and the shipping one receives
          // the A/B test data. Otherwise each handbook is reloaded only when its server version
          // differs from the stored one. For example, matching reviews versions skip that
          // download. A null handbooksVersions reloads all three.
          if (loginResponse.update) {

            async { getReviewsHandbook() }.await()
            async { getSettingsHandbook() }.await()
            async { getShippingHandBook(loginResponse.abTest) }.await()

          } else {
            // Only reload handbooks whose version differs from the stored one
            if (loginResponse.handbooksVersions == null || loginResponse.handbooksVersions?.reviews != userData.reviewsVersion) {
              async { getReviewsHandbook() }.await()
            }

            if (loginResponse.handbooksVersions == null || loginResponse.handbooksVersions?.settings != userData.settingsVersion) {
              async { getSettingsHandbook() }.await()
            }

            if (loginResponse.handbooksVersions == null || loginResponse.handbooksVersions!!.shipping != userData.shippingVersion) {
              async { getShippingHandBook() }.await()
            }
          }

          // The retry dialog is posted here, but the code still runs on and saves the ads,
          // currency, notifications and other fields below.
          if (!startMainActivity) {
            handlerUi.post {
              view.showErrorDialog {
                view.showLoaderAnimation()
                login()
              }
            }
          }

          // Ads data is saved even when null, unlike currency, country and discount, which are
          // saved only when present.
          userData.saveAdsData(loginResponse.ads)

          val currencyCode = loginResponse.currencyCode
          if (currencyCode != null) {
            userData.saveCurrency(currencyCode)
          }

          // Only notifications of type used_invite that carry an id are stored. All other
          // notifications are ignored.
          loginResponse.notifications?.forEach {
            if (it.type == "used_invite") {
              it.id?.let { it1 -> userData.saveFriendUsedCodeNotification(it1) }
            }
          }

          userData.saveInviteCodeStatus(loginResponse.inviteCodeStatus)
          loginResponse.activeCode?.let {
            discountManager.saveDiscount(it)
          }

          loginResponse.countryCode?.let {
            userData.saveCountryCode(it)
          }

          // The server's upsell is stored only while the user has not cancelled the upsell.
          if (!userData.isUpsellCanceled)
            userData.saveUpsell(loginResponse.upsell)
        } else {
          if (response.error != null) {
            // Error code 108 asks to reset the serial and 201 reports a deleted account; both
            // offer only a restart. A VersionIsOldError id goes to UpdateVersionRunnable, and
            // everything else gets a retry that calls login directly.
            when (response.error!!.code) {
              108 -> {
                startMainActivity = false
                handlerUi.post {
                  view.showErrorResetSerial {
                    view.restart()
                  }
                }
              }
              201 -> {
                startMainActivity = false
                handlerUi.post {
                  view.showErrorDeleted {
                    view.restart()
                  }
                }
              }
              else -> {
                startMainActivity = false
                if (response.error!!.id == ErrorId.VersionIsOldError.name) {
                  handlerUi.post(UpdateVersionRunnable(this))
                } else {
                  handlerUi.post {
                    view.showErrorDialog {
                      view.showLoaderAnimation()
                      login()
                    }
                  }
                }
              }
            }
          } else {
            startMainActivity = false
            handlerUi.post {
              view.showErrorDialog {
                view.showLoaderAnimation()
                login()
              }
            }
          }
        }
      }
      is Result.Error -> {
        startMainActivity = false
        handlerUi.post {
          view.showErrorDialog {
            view.showLoaderAnimation()
            login()
          }
        }

        Timber.d("HTTP error: ${result.response.message()}")
      }
      is Result.Exception -> {
        startMainActivity = false
        // When parentJob is cancelled, the method returns before logging, so no dialog is shown
        // for a screen that is being destroyed.
        if (!parentJob.isCancelled)
          handlerUi.post {
            view.showErrorDialog {
              view.showLoaderAnimation()
              login()
            }
          }
        else return

        Timber.d(result.exception.toString())
      }
      else -> {
        startMainActivity = false
        handlerUi.post {
          view.showErrorDialog {
            view.showLoaderAnimation()
            login()
          }
        }
        Timber.d("Something went wrong, please try again later.")
      }
    }
  }

  /**
   * Does nothing without a stored session id. On success the handbook and its version are saved
   * together, which is what the version check in loginAsync compares against later. A null parse
   * result or any failed request clears startMainActivity instead.
   */
  internal suspend fun getReviewsHandbook() {
    val userSId = userData.userSId

    if (userSId != null) {

      val request = HandbookRequest(userSId)

      val result = api.getReviews(request).awaitResult()

      when (result) {
        is Result.Ok -> {
          val response = result.value

          // The success flag of the response is not checked here. A null result from Gson is the
          // only parse failure handled.
          val reviewsResponse = gson.fromJson(response.data, ReviewsResponse::class.java)
          if (reviewsResponse == null) {
            startMainActivity = false
            return
          }
          userData.saveReviewsHandbook(reviewsResponse)
          userData.saveReviewsVersion(reviewsResponse.version)
        }
        is Result.Error -> {

          Timber.d("HTTP error: ${result.response.message()}")
          startMainActivity = false
        }
        is Result.Exception -> {

          Timber.d(result.exception.toString())

          startMainActivity = false

        }
        else -> {
          Timber.d("Something went wrong, please try again later.")

          startMainActivity = false
        }
      }
    }
  }

  internal suspend fun getSettingsHandbook() {
    val userSId = userData.userSId

    if (userSId != null) {

      // Settings and shipping both use the generic handbook endpoint and differ only in the type
      // string, while reviews has an endpoint of its own.
      val request = HandbookRequest(userSId, "settings")

      val result = api.getHandbook(request).awaitResult()

      when (result) {
        is Result.Ok -> {
          val settingsResponse = gson.fromJson(result.value.data, SettingsResponse::class.java)
          if (settingsResponse == null) {
            startMainActivity = false
            return
          }
          userData.saveSettingsHandbook(settingsResponse)
          userData.saveSettingsVersion(settingsResponse.version)
        }
        is Result.Error -> {

          Timber.d("HTTP error: ${result.response.message()}")
          startMainActivity = false
        }
        is Result.Exception -> {

          Timber.d("${result.exception}")
          startMainActivity = false
        }
        else -> {

          Timber.d("Something went wrong, please try again later.")
          startMainActivity = false
        }
      }
    }
  }

  /**
   * Follows the same steps as getSettingsHandbook, with ShippingResponse as the parsed type and
   * the shipping storage methods.
   */
  internal suspend fun getShippingHandBook(abTest: ABTest? = null) {
    val userSId = userData.userSId

    if (userSId != null) {
      val request = HandbookRequest(userSId, "shipping")

      val result = api.getHandbook(request).awaitResult()

      when (result) {
        is Result.Ok -> {
          val shippingResponse = gson.fromJson(result.value.data, ShippingResponse::class.java)
          if (shippingResponse == null) {
            startMainActivity = false
            return
          }
          userData.saveShippingHandbook(shippingResponse)
          userData.saveShippingVersion(shippingResponse.version)
        }
        is Result.Error -> {

          Timber.d("HTTP error: ${result.response.message()}")
          startMainActivity = false
        }
        is Result.Exception -> {

          Timber.d(result.exception.toString())

          startMainActivity = false
        }
        else -> {

          Timber.d("Something went wrong, please try again later.")
          startMainActivity = false
        }
      }
    }
  }

  /**
   * Every path out of here ends with view.startMainActivity(startMainActivity), so this is where
   * the splash hands over after login or sign-up. On the download path that happens only once
   * Glide delivers the image or fails to load it (SaveAdsTarget).
   */
  internal fun saveAds() {
    // The ad's hash is used as the file name inside the private "ads" directory, so a file already
    // on disk for that hash is reused.
    val adsData = userData.adsData
    val imageUrl = adsData?.url
    val imageName = adsData?.hash

    val cw = ContextWrapper(context)
    val directory = cw.getDir("ads", Context.MODE_PRIVATE)
    val path = directory.absolutePath + "/" + imageName
    val file = File(path)
    // A null hash, or a name that resolves outside the directory such as "../x", skips the image.
    // The main screen opens at once with the current flag.
    if (imageName == null || !isInsideDirectory(directory, file)) {
      Timber.d("Ads Image name rejected")

      view.stopLoadingAnimation()
      view.startMainActivity(startMainActivity)
      return
    }
    if (!file.exists()) {

      // The file does not exist yet, so the image is loaded with Glide. SaveAdsTarget receives
      // this presenter and the file name, and the hand-over to the main screen waits for it.
      Glide.with(context)
          .load(imageUrl)
          .into(SaveAdsTarget(this, imageName))
    } else {
      // The stored ad url is set to the local file path, not the remote url.
      userData.saveAdsUrl("${directory.absolutePath}/$imageName")

      Timber.d("Ads Image exist")

      view.stopLoadingAnimation()
      view.startMainActivity(startMainActivity)
    }
  }

  /**
   * Canonical paths resolve ".." parts and symbolic links before the comparison. The separator is
   * added so that a sibling with a shared prefix is rejected. For example, with base /d/app_ads,
   * the target /d/app_ads2/f starts with "/d/app_ads" but not with "/d/app_ads/", so it fails the
   * check.
   */
  private fun isInsideDirectory(directory: File, file: File): Boolean {
    val base = directory.canonicalFile
    val target = file.canonicalFile
    return target == base || target.path.startsWith(base.path + File.separator)
  }
}
