package app.pause;

import c.a.a.x.a.k.g;
import c.a.a.x.a.l.f;

public class ImagePair extends g {
	
	public ImagePair (f image1, f image2) {
		super(image1, image2);
		
		q();
		
		// The images passed to super are also stored in y1().s and y1().t.
		y1().s = image1;
		y1().t = image2;
	}
}
