// Stand-in for the host's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private static final class Entry {
        final int priority; final Goal goal; boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
        boolean clashes(Entry o) { return o != this && o.running && !Collections.disjoint(o.goal.getFlags(), goal.getFlags()); }
    }
    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }
    /**
     * Every running goal ticks on each call; the real game ticks goals that do not need every tick
     * only every other tick.
     */
    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.m_8045_()) stop(e);
        for (Entry e : goals)
            if (!e.running && goals.stream().noneMatch(o -> e.clashes(o) && o.priority <= e.priority) && e.goal.m_8036_()) {
                for (Entry o : goals) if (e.clashes(o)) stop(o);
                e.running = true;
                e.goal.m_8056_();
            }
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }
    private static void stop(Entry e) { e.running = false; e.goal.m_8041_(); }
}
