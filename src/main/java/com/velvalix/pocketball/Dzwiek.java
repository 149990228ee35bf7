/*
 * Loads five sound effects from internal assets at construction and plays them by key, each at a
 * fixed volume. zniszcz releases all five.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class Dzwiek
{
    private Sound kop;
    private Sound poczatek;
    private Sound odliczanie;
    private Sound gol;
    private Sound koniec;
    
    /**
     * Volumes: kick 0.8, end 1.0, the rest 0.3. A key matching none of the branches plays nothing.
     */
    public void graj(String dzwiek){
        if(dzwiek=="kop")
            kop.play(0.8f);
        else if(dzwiek=="poczatek")
            poczatek.play(.3f);
        else if(dzwiek=="odliczanie")
            odliczanie.play(.3f);
        else if(dzwiek=="gol")
            gol.play(.3f);
        else if(dzwiek=="koniec")
            koniec.play(1f);
        }
    
    public Dzwiek(){    	
        kop = Gdx.audio.newSound(Gdx.files.internal("dzwiek/kop.wav"));
        poczatek = Gdx.audio.newSound(Gdx.files.internal("dzwiek/poczatek.wav"));
        odliczanie = Gdx.audio.newSound(Gdx.files.internal("dzwiek/odliczanie.wav"));
        gol = Gdx.audio.newSound(Gdx.files.internal("dzwiek/gol.wav"));
        koniec = Gdx.audio.newSound(Gdx.files.internal("dzwiek/koniec.wav"));
    }
    
    /**
     * After this, graj must not be called, because every Sound is disposed.
     */
    public void zniszcz(){
        kop.dispose();
        poczatek.dispose();
        gol.dispose();
        odliczanie.dispose();
        koniec.dispose();
        }
}
