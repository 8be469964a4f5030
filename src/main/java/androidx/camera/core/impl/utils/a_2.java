package androidx.camera.core.impl.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.concurrent.CountDownLatch;

/**
 * A Runnable whose kind a selects one of nine static targets; b and c are the two arguments passed
 * to it.
 */
public final class a_2 implements Runnable 
{
    public final int a;
    public final Object b;
    public final Object c;


    public a_2(int kind, Object first, Object second) 
    {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * Stores the runnable in b and the queue in c, the reverse of the parameter order, so they
     * match the casts in case 7.
     */
    public a_2(DispatchQueue queue, Runnable runnable) 
    {
        a = 7;
        c = queue;
        b = runnable;
    }

    @Override
    public final void run() 
    {
        switch (a)
        {
        case 0: Threads.a((Runnable)b, (CountDownLatch)c); break;           //Threads
        case 1: AudioSource.d((AudioSource)b, (BufferProvider)c); break;    //AudioSource
        case 2: AudioSource.c((AudioSource.AudioSourceCallback)b, (Throwable)c); break;               //AudioSource
        case 3: AudioSource.f((AudioSource)b, (CallbackToFutureAdapter.Completer)c); break;           //AudioSource
        case 4: AudioSource.i((AudioSource)b, (AudioSource.AudioSourceCallback)c); break;             //AudioSource
        case 5: ViewTransition.a((ViewTransition)b, (View[])c); break;                                //ViewTransition
        case 6: ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback)b, (Typeface)c); break;   //ResourcesCompat.FontCallback

        case 7: DispatchQueue.a((DispatchQueue)c, (Runnable)b); break;                          //DispatchQueue
        // Any kind outside 0 to 7, including negative values, lands here.
        default: ProfileInstallerInitializer.a((ProfileInstallerInitializer)b, (Context)c);    //ProfileInstallerInitializer
        }
    }
}
