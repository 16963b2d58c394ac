// Stand-in for the host's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return new Impl(new Random()); }
    static RandomSource create(long seed) { return new Impl(new Random(seed)); }
    double m_188500_();
    float m_188501_();
    double m_188583_();
    int m_188503_(int bound);

    final class Impl implements RandomSource {
        private final Random r;
        private Impl(Random r) { this.r = r; }
        public double m_188500_() { return r.nextDouble(); }
        public float m_188501_() { return r.nextFloat(); }
        public double m_188583_() { return r.nextGaussian(); }
        public int m_188503_(int bound) { return r.nextInt(bound); }
    }
}
