package androidx.lifecycle;

public interface g0_2 {
    Object b();
}
