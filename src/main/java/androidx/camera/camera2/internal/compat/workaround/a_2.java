package androidx.camera.camera2.internal.compat.workaround;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.britedex.babyku.hongshui_shoucangactivity;
import com.britedex.babyku.hongshuiactivity;
import com.britedex.babyku.model.musicadapter;
import com.britedex.babyku.model.shoucangadapter;

import async.Deferred;

/**
 * One class serves many single-method callbacks. a picks the routine to call and b holds the
 * object that routine acts on.
 */
public final class a_2 implements
                               CallbackToFutureAdapter.Resolver,   //管理一个获取结果的异步方法
                               Interpolator,
                               InputConnectionCompat.OnCommitContentListener,
                               AccessibilityViewCommand, CanvasCompat.CanvasOperation, shoucangadapter.OnmusicdeleteListener, musicadapter.OnmusicSelectedListener
{
    /**
     * Only attachCompleter and run branch on this value; the other callbacks ignore it.
     */
    public final int a;
    /**
     * Cast to whatever type the chosen callback expects. If kind and target do not match, a
     * ClassCastException is thrown when the callback fires.
     */
    public final Object b;


    public a_2(int kind, Object target) 
    {
        this.a = kind;
        this.b = target;
    }

   
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) 
    {
        // Cases 0 to 4 are explicit. Any other kind, including 9, falls through to the AudioSource
        // branch.
        switch (a)
        {
        case 0: return WaitForRepeatingRequestStart.b((WaitForRepeatingRequestStart)b, completer);   //WaitForRepeatingRequestStart
        case 1: return CameraRepository.b((CameraRepository)b, completer);                           //CameraRepository
        case 2: return DeferrableSurface.a((DeferrableSurface)b, completer);                         //DeferrableSurface
        case 3: return LiveDataObservable.a((LiveDataObservable)b, completer);                       //LiveDataObservable
        case 4: return Futures.a((Deferred)b, completer);                                            //Futures
        default: return AudioSource.a((AudioSource)b, completer);                                    //AudioSource
        }
    }
    
    @Override
    public float getInterpolation(float time) 
    {
        // For this callback b must be a String.
        return Transition.d((String)b, time);
    }

    @Override
    public void musicSelected(int position) 
    {
        ((hongshuiactivity)b).musicSelected(position);
    }

    @Override
    public void musicdelete(int position) 
    {
        ((hongshui_shoucangactivity)b).musicSelected(position);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) 
    {
        return InputConnectionCompat.a((View)b, inputContentInfo, flags, opts);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) 
    {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView)b, view, arguments);
    }

    

    @Override
    public void run(Canvas canvas) 
    {
        // Only kind 9 reaches MaskableFrameLayout; every other value goes to NavigationView,
        // including the kinds used by attachCompleter.
        switch (a)
        {
        case 9: MaskableFrameLayout.b((MaskableFrameLayout)b, canvas); break;
        default: NavigationView.a((NavigationView)b, canvas); break;
        }
    }

}
