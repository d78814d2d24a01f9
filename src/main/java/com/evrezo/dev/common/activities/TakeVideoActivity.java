/*
 * Shows a camera preview from the inflated layout and registers a listener for finished video
 * recordings.
 */
package com.evrezo.dev.common.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evrezo.dev.common.databinding.ActivityTakeVideoBinding;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;

public class TakeVideoActivity extends AppCompatActivity {

    private ActivityTakeVideoBinding viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityTakeVideoBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // Tying the camera to this activity's lifecycle lets the CameraView library open and
        // release the camera as the activity resumes and pauses.
        viewBinding.cameraView.setLifecycleOwner(this);
        viewBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
            }
        });
    }
}
