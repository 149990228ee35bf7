/*
 * Wraps a KryoNet server and client so the game can exchange raw byte arrays, with czyHost
 * choosing which side is used. Before calling utworzGniazdo, set czyHost and, on the client side,
 * call ustawJegoIp. Listener threads store the newest incoming Pakiet under a lock on this object.
 * The game loop polls it through odbierz, which hands each packet out once. The host can only
 * reply after a packet has arrived, because the listener is what records serverConnection.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class Siec {
	private Server server;
	private Client client;
	private String IpClient;
	private String IpServerGlobal;
	private String IpServerLocal;
	
	public boolean czyCosOdebralem;
	public boolean czyHost;
	
	/**
	 * Only the newest packet is kept: an arrival that odbierz has not read yet is overwritten by
	 * the next one.
	 */
	private Pakiet pakietOdebranyServera;
	private Pakiet pakietOdebranyKlienta;
	
	/**
	 * Set by the server listener to the connection the last packet came from, and used by the host
	 * as the reply target.
	 */
	private Connection serverConnection;
	
	public static final int DLUGOSC_PAKIETU_WSPOLRZEDNYCH = 4;
	
	
	
	public Siec() {
		this.server = new Server();
		this.client = new Client();
		
		// Both endpoints register the same classes in the same order, because Kryo numbers
		// registered classes by order and the two sides must agree.
		Kryo kryo = server.getKryo();
        kryo.register(Pakiet.class);
        kryo.register(byte[].class);
        kryo = client.getKryo();
        kryo.register(Pakiet.class);
        kryo.register(byte[].class);
     
        server.stop();
        client.stop();
	}
	
	public void utworzGniazdo() {
		try {
			if(czyHost) {
		        server.start();
		        // TCP on 24601 and UDP on 24602, the same pair the client connects to below with a
		        // 5000 ms timeout.
		        server.bind(24601, 24602);
		        server.addListener(new Listener() {
		           public void received(Connection connection, Object object) {
		              // Runs on the network thread; the lock on Siec.this is the same monitor used
		              // by the synchronized wyslijUDP and odbierz.
		              if (object instanceof Pakiet) synchronized (Siec.this) {
		                 serverConnection = connection;
		                 pakietOdebranyServera = (Pakiet)object;
		                 czyCosOdebralem = true;
		              }
		           }
		        });
			}
	        else {
	        	client.start();
	        	client.connect(5000, IpClient, 24601, 24602);
	        	client.addListener(new Listener() {
		           public void received(Connection connection, Object object) {
		              if (object instanceof Pakiet) synchronized (Siec.this) {
		                 pakietOdebranyKlienta = (Pakiet)object;
		                 czyCosOdebralem = true;
		              }
		           }
		        });
	        }
			
			
			// pobranie IP lokalne (sieci)
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				// On Android the local address is read from the interface an outbound socket binds
				// to.
				Socket s = new Socket("www.google.com",80);
				IpServerLocal = s.getLocalAddress().getHostAddress();
				s.close();
			}
			else {
				IpServerLocal = InetAddress.getLocalHost().getHostAddress();
			}

			// pobranie IP globalne (zewnetrznego) 
			URL adres = new URL("http://checkip.amazonaws.com/");
			BufferedReader buf = new BufferedReader(new InputStreamReader(adres.openStream()));
			// The first response line is parsed as the public address.
			IpServerGlobal = InetAddress.getByName(buf.readLine()).getHostAddress();
			buf.close();
			
		} catch (IOException e) {
			// A failure at any step leaves the IP fields not yet filled as null, so the getters
			// return null.
			System.out.println("Nie moge utworzyc gniazda ;/");
			System.out.println(e.getMessage());
		}
	}
	
	public void wyslijTCP(byte[] paczka) {
		Pakiet pakiet = new Pakiet();
		pakiet.dane = paczka;
		if(!czyHost) {
			client.sendTCP(pakiet);
		}
		else {
			serverConnection.sendTCP(pakiet);
		}
	}
	
	public synchronized void wyslijUDP(byte[] paczka) {
		Pakiet pakiet = new Pakiet();
		pakiet.dane = paczka;
		if(czyHost) {
			if(serverConnection != null) {
				serverConnection.sendUDP(pakiet);
				// Clearing it limits the host to one UDP reply per received packet; further sends
				// are dropped until the next packet arrives.
				serverConnection = null;
			}
		}
		else {
			client.sendUDP(pakiet);
		}
		
	}
	
	/**
	 * Returns null when nothing new has arrived and clears the slot after reading, but leaves
	 * czyCosOdebralem unchanged.
	 */
	public synchronized byte[] odbierz() {
		byte[] zwroc;
		if(czyHost) {
			if(pakietOdebranyServera != null) {
				zwroc = pakietOdebranyServera.dane;
				pakietOdebranyServera = null;
			}
			else {
				zwroc = null;
			}
		}
		else {
			if(pakietOdebranyKlienta != null) {
				zwroc = pakietOdebranyKlienta.dane;
				pakietOdebranyKlienta = null;
			}
			else {
				zwroc = null;
			}
		}
		return zwroc;
	}
	
	public void ustawJegoIp(String IP) {
		this.IpClient = IP;
	}
	
	public void zamknijPolaczenie() {
		// reset clears the stored addresses first, so the getters return null after closing.
		reset();
		if(server != null) {
			server.stop();
			server.close();
		}
        if(client != null) {
        	client.stop();
        	client.close();
        }
         
	}
	
	public boolean czyPolaczony() {
		// Checks only the client's connection state.
		return client.isConnected();
	}
	
	public String getMojeLokalneIp() {
		return this.IpServerLocal;
	}
	
	public String getMojeGlobalneIp() {
		return this.IpServerGlobal;
	}
	
	private void reset() {
		czyCosOdebralem = false;
		IpClient = null;
		IpServerGlobal = null;
		IpServerLocal = null;
	}
	

}
