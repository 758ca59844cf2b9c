/*
 * Runs a started Android service that uploads one order's images in the background and records
 * per-image progress and the order's failure state in the local database. Callers use the
 * companion functions: the upload intent carries the image list and order id, and the retry intent
 * carries only the order id. An upload action may first prepare an upsell, then replaces the
 * stored rows and calls uploadImages, which turns each pending row into a request and sends it.
 * Each successful image is marked uploaded, and the service stops once all rows of the order are
 * uploaded. Any error clears the cache directory, stores a failed order row and stops the service.
 */
package com.eldetra.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.eldetra.R
import com.eldetra.extensions.deleteCacheDirectory
import com.eldetra.extensions.getImageUpload
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.ImageUploadResponse
import com.eldetra.model.beans.payments.PrepareUpsellRequest
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.ImageUpload
import com.eldetra.model.database.entities.OrderUpload
import com.eldetra.payments.GetUploadImageRequest
import com.eldetra.payments.GetUploadImageResponse
import com.eldetra.rest.RestApi
import com.google.gson.Gson
import com.google.gson.JsonElement
import dagger.android.DaggerService
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class ImagesUploadService : DaggerService() {

    companion object {
        private const val ACTION_RETRY: String = "com.eldetra.services.action.upload.retry"
        private const val ACTION_UPLOAD: String = "com.eldetra.services.action.upload"
        private const val DATA_IMAGES: String = "com.eldetra.services.extra.data.images"
        private const val ORDER_ID: String ="com.eldetra.services.extra.data.order.id"

        /**
         * If context is null, no service is started.
         */
        fun startUploading(context: Context?, orderId: String?, uploadList: ArrayList<UploadImageItem>?) {
            val intent = Intent(context, ImagesUploadService::class.java).apply {
                action = ACTION_UPLOAD
                putParcelableArrayListExtra(DATA_IMAGES, uploadList)
                putExtra(ORDER_ID, orderId)
            }
            context?.startService(intent)
        }

        /**
         * Only the order id is sent, so the images uploaded are the rows stored by an earlier
         * upload action.
         */
        fun retryUploading(context: Context?, orderId: String?) {
            val intent = Intent(context, ImagesUploadService::class.java).apply {
                action = ACTION_RETRY
                putExtra(ORDER_ID, orderId)
            }
            context?.startService(intent)
        }

        fun stopService(context: Context?) {
            context?.stopService(Intent(context, ImagesUploadService::class.java))
        }
    }

    //region injection
    @Inject
    lateinit var db: AppDataBase
    @Inject
    lateinit var api: RestApi
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var helpers: WallpicsHelpers
    //endregion

    private var upsell: Upsell? = null
    /**
     * The getter always returns userData.lastOrderId, which is the value saved in onUploadAction,
     * so the "" initializer is never returned.
     */
    private var lastOrderId: String = ""
        get() = userData.lastOrderId

    /**
     * Holds the insert and upload subscriptions so onDestroy can dispose them; the cache, error
     * and file-delete subscriptions are not added here.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d( "onStartCommand")

        // Read again on every start command; a null upsell passes a null upsellType to request
        // building.
        upsell = userData.upsell
        intent?.apply {
            when (action) {
                ACTION_RETRY -> onRetryAction(this)
                ACTION_UPLOAD -> onUploadAction(this)
            }
        } ?: run {
            // With START_STICKY the system can restart the service with a null intent, so the
            // upload resumes for the last saved order.
            Timber.d("intent==null")
            uploadImages(lastOrderId)
        }

        return Service.START_STICKY
    }

    override fun onDestroy() {
        Timber.d("ImagesUploadService onDestroy")
        super.onDestroy()
        // Disposes the database insert and any upload stream still running.
        compositeDisposable.clear()
    }

    private fun onRetryAction(intent: Intent) {
        val orderId = intent.getStringExtra(ORDER_ID)
        uploadImages(orderId)
    }

    private fun onUploadAction(intent: Intent) {
        val uploadList = intent.getParcelableArrayListExtra<UploadImageItem>(DATA_IMAGES)
        val orderId = intent.getStringExtra(ORDER_ID)

        // Upsell preparation and the database writes run in a coroutine
        async {
            // prepareUpsellAsync is awaited, so the database writes wait for the upsell call; its
            // outcome is only logged and never blocks the upload.
            if(helpers.isUpsellAvailable())
                prepareUpsellAsync(orderId)

            // Saved before the rows are written, so a sticky restart resumes this order.
            userData.saveLastOrderId(orderId)

            val disposable = Completable.fromAction {
                // Both tables are emptied before inserting, so only one order's rows exist at a
                // time and earlier pending images are dropped.
                db.imageUploadDAO().deleteAll()
                db.orderUploadDAO().deleteAll()

                db.imageUploadDAO().insertAll(uploadList.map { it.getImageUpload(orderId) })
                db.orderUploadDAO().insert(OrderUpload(orderId, false))
            }.subscribeOn(Schedulers.io())
                    .subscribe({uploadImages(orderId)}, { onUploadImagesError(it, orderId) })

            compositeDisposable.add(disposable)
        }
    }

    private suspend fun prepareUpsellAsync(orderId: String?) {
        val userSId = userData.userSId
        val res = api.sendPrepareUpsell(PrepareUpsellRequest(userSId, orderId)).awaitResult()
        when(res){
            is Result.Ok -> {
                // Elvis binds tighter than ==, so a missing error counts as code 0 and is logged
                // as success; only code 120 logs the server message.
                if (res.value.error?.code?: 0 == 120){
                    Timber.d("prepareUpsellAsync: ${res.value.error?.message}")
                } else {
                    Timber.d("prepareUpsellAsync: Success")
                }
            }
            is Result.Error -> {
                Timber.d("prepareUpsellAsync: HTTP error: ${res.response.message()}")
            }
            is Result.Exception -> {
                Timber.d("prepareUpsellAsync: ${res.exception}")
            }
            else -> {
                Timber.d("prepareUpsellAsync: Something went wrong, please try again later.")
            }
        }
    }

    /**
     * Any error from any image ends the whole stream, and the remaining images are not sent.
     */
    private fun uploadImages(orderId: String) {
        Timber.d("uploadImages")
        // No scheduler is set, so the cache is cleared on the calling thread before the query is
        // subscribed.
        clearCacheDir()

        val disposable = db.imageUploadDAO().getImagesForUploadByOrderId(orderId)
                .subscribeOn(Schedulers.io())
                .flattenAsObservable { it }
                .flatMapSingle { GetUploadImageRequest.execute(applicationContext, it, userData, upsell?.upsellType) }
                .flatMapSingle { GetUploadImageResponse.execute(it, { progress: Int -> onProgress(progress, it.imageId) }, userData) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe({ onImageUploaded(it, orderId) },
                        { onUploadImagesError(it, orderId) })

        compositeDisposable.add(disposable)
    }

    private fun onProgress(progress: Int, imageId: String) {
        // Read-modify-write of the row on whatever thread the progress callback fires; the DAO
        // calls are synchronous.
        val image = db.imageUploadDAO().getImageById(imageId)
        image.progress = progress
        db.imageUploadDAO().updateImageUpload(image)
    }

    private fun onUploadImagesError(throwable: Throwable, orderId: String) {
        Timber.d("error=${throwable.message}")
        // Order of the failure path: delete the cache directory, insert the failed order row, then
        // stop the service.
        clearCacheDirectory(orderId)
    }

    private fun clearCacheDirectory(orderId: String) {
        // Both the success and the error branch call insertErrorInDb, so the failure row is
        // written even if deleting the cache fails.
        Completable.fromAction { baseContext.deleteCacheDirectory() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { Timber.d("clear cache dir success"); insertErrorInDb(orderId) },
                        { Timber.d("clear cache dir error"); insertErrorInDb(orderId) })
    }

    private fun insertErrorInDb(orderId: String) {
        // Inserted with true, whereas onUploadAction inserts false. stopSelf runs on the main
        // thread only after the insert completes.
        Completable.fromAction { db.orderUploadDAO().insert(OrderUpload(orderId, true)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { stopSelf() }
    }

    private fun onImageUploaded(response: Response, orderId: String) {
        if (response.success) {
            // The payload is parsed only to get imageId and find the matching row.
            val image: ImageUploadResponse = gson.fromJson(response.data as JsonElement?, ImageUploadResponse::class.java)
            val imageUpload: ImageUpload = db.imageUploadDAO().getImageById(image.imageId)
            imageUpload.isUploaded = true
            // The row id is used as the file name inside the cache directory.
            deleteImage(imageUpload.id)
            Timber.d("OnImageUploaded $response")

            db.imageUploadDAO().updateImageUpload(imageUpload)
            // firstOrError takes one snapshot of the order's rows. For example, 3 rows with 3
            // uploaded stops the service, 3 with 2 does not, and 0 rows never stops it.
            db.imageUploadDAO().getImagesUploadFlowableByOrderId(imageUpload.orderId).firstOrError()
                    .subscribe({
                                   val size = it.size
                                   val isUploadedCount = it.filter { image -> image.isUploaded }.size

                                   if (size > 0 && size == isUploadedCount) {
                                       stopSelf()
                                   }
                               }, {})
        } else {
            // If the failed response has no error object, nothing happens: there is no error row
            // and no stop.
            response.error?.apply {
                when(id) {
                    "WrongImageFile" -> onUploadImagesError(Throwable(baseContext.getString(R.string.error_wrong_image_file)), orderId)
                    else -> onUploadImagesError(Throwable("Upload error"), orderId)
                }
            }
        }
    }

    private fun deleteImage(tempPath: String) {
        Completable.fromAction {
            val cacheDir = baseContext.cacheDir
            val f = File(cacheDir, tempPath)

            // File.delete reports failure by returning false, so the error callback below only
            // sees thrown exceptions.
            if (f.delete()) {
                Timber.d("file delete success=$tempPath")
            } else {
                Timber.d("file delete error=$tempPath")
            }
        }.subscribeOn(Schedulers.io())
                .subscribe({Timber.d("image delete success=$tempPath")}, {Timber.d("image delete error=$tempPath error=${it.message}")})
    }

    private fun clearCacheDir() {
        // No subscribeOn, so this Completable runs synchronously on the calling thread.
        Completable.fromAction { baseContext.deleteCacheDirectory() }
                .subscribe({Timber.d("cache clear success")}, {Timber.d("cache clear error")})
    }
}
