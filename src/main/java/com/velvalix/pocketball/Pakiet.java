package com.velvalix.pocketball;

//pakiet danych

public class Pakiet {

	public byte[] dane; //tablica przechowujaca pakiet
	
	public Pakiet()
	{
		// Size is fixed at 128 bytes, whatever length the content has.
		dane = new byte[128]; //stworz tablice o rozmairze naszego pakietu i wypelnij ją 0kami
	}
	
}
