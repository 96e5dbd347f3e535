/*
 * View model for the photo screen. It exposes an observable photo path that starts as null and
 * passes only the application and log service to BaseViewModel.
 */
package com.calbevan.startsolids.scene.photo;

import android.app.Application;

import androidx.lifecycle.x_2;

import service.LogService;
import service.Repository;

import viewmodel.BaseViewModel;

public final class PhotoViewModel extends BaseViewModel {
    public final x_2<String> photoPath = new x_2<>(null);

    public PhotoViewModel(Application application, Repository repository, LogService logService) {
        super(application, logService);
    }
}
