/*
 * Holds a fixed, ordered list of number pairs that the constructor fills once, shared through the
 * eagerly created instance from getInstance. Callers read mGameScenario directly, and because it
 * is a public mutable list, a change made by one caller is seen by every user of the shared
 * instance.
 */
package com.mivitix.project.router;

import com.mivitix.project.router.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class GamePatternFactory {
    
    private static GamePatternFactory instance = new GamePatternFactory();
    
    public List<Pair> mGameScenario = new ArrayList<Pair>();
    
    /**
     * Because the constructor is public, calling new builds a separate list outside the shared
     * one. Pairs keep their insertion order, and repeated first values such as 302 stay as
     * separate entries.
     */
    public GamePatternFactory() {
        mGameScenario.add(new Pair(301, 1600));

        mGameScenario.add(new Pair(302, 1200));
        mGameScenario.add(new Pair(302, 900));

        mGameScenario.add(new Pair(405, 1000));
        mGameScenario.add(new Pair(401, 700));
        mGameScenario.add(new Pair(601, 800));
        
        mGameScenario.add(new Pair(505, 1000));
        mGameScenario.add(new Pair(501, 700));
        mGameScenario.add(new Pair(701, 800));
        
        mGameScenario.add(new Pair(607, 1000));
        mGameScenario.add(new Pair(602, 750));
        mGameScenario.add(new Pair(802, 800));
        
        mGameScenario.add(new Pair(707, 1000));
        mGameScenario.add(new Pair(702, 800));
        mGameScenario.add(new Pair(902, 800));
        
        mGameScenario.add(new Pair(807, 1000));
        mGameScenario.add(new Pair(802, 800));
        mGameScenario.add(new Pair(1002, 800));
        
        mGameScenario.add(new Pair(907, 1100));
        mGameScenario.add(new Pair(902, 900));
        mGameScenario.add(new Pair(1102, 800));
        
        mGameScenario.add(new Pair(1005, 1100));
        mGameScenario.add(new Pair(1001, 900));
        mGameScenario.add(new Pair(1201, 900));
    }
    
    public static GamePatternFactory getInstance() {
        return instance;
    }

}
