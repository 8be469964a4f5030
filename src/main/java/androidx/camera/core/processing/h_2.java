package androidx.camera.core.processing;

import android.text.Editable;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.util.Supplier;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.britedex.babyku.jilu_paizhaopaiactivity;

/**
 * Holds no state apart from a, and only getInterpolation reads it.
 */
public final class h_2 implements Supplier,
                                         Interpolator,        //Transition
                                         ShapeAppearanceModel.CornerSizeUnaryOperator, //ShapeAppearanceModel
                                         TextInputLayout.LengthCounter,                 //TextInputLayout
                                         ImageAnalysis.Analyzer
{
    public final int a;

    

    public h_2(int kind) 
    {
        this.a = kind;
    }

    @Override
    public Object get() 
    {
        // Ignores a and returns a new processor on every call.
        return new DefaultSurfaceProcessor();
    }

    @Override
    public float getInterpolation(float time) 
    {
        // default is written first, but it still matches only when a is not 1 to 6; the order of
        // cases does not affect which one is selected.
        switch (a)
        {
        default: return Transition.b(time);                         //Transition
        case 1: return Transition.a(time);                          //Transition
        case 2: return Transition.h(time);                          //Transition
        case 3: return Transition.f(time);                          //Transition
        case 4: return Transition.e(time);                          //Transition
        case 5: return Transition.c(time);                          //Transition
        case 6: return Transition.g(time);                          //Transition
        }
    }
    
    @Override
    public CornerSize apply(CornerSize size) 
    {
        return MaskableFrameLayout.a(size);
    }
    
    @Override
    public int countLength(Editable text) 
    {
        return TextInputLayout.a(text);
    }
    
    @Override
    public void analyze(ImageProxy imageProxy) 
    {
        // Every frame is passed straight to closeImageProxy; this analyzer does no other work.
        jilu_paizhaopaiactivity.closeImageProxy(imageProxy);
    }
}
