/*
 * Prints a Swing panel over as many pages as it needs. The constructor stores the panel and its
 * drawing size and starts printing at once. print() shows the print dialog and hands this object
 * to the printer job, which then calls the three-argument print once per page index. Printer
 * failures come back as Excepcions.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.RepaintManager;

class Imprimirpanel implements Printable {
	JPanel pim;
	Dimension area;
	private static final long serialVersionUID = 1L;

	public Imprimirpanel(JPanel x,Dimension y) throws Excepcions {
		pim = x;
		area = y;
		print();
	}

	public void print() throws Excepcions {
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setPrintable(this);

		if (pj.printDialog()) {
			try {
				pj.print();
			} catch (PrinterException pe) {
				throw new Excepcions(pe.getMessage());
			}
		}
	}

	public int print(Graphics g, PageFormat pf, int pi) {

		Graphics2D g2 = (Graphics2D) g;
		double ample = area.width;  // amplada del dibuix
		double alt= area.height;   // alçada del dibuix
		double alcapagina = pf.getImageableHeight();
		double factor = pf.getImageableWidth() / ample; 
		// This is the number of pages the drawing needs once it is scaled to the printable width.
		// For example, a 400x1000 drawing on a 500x700 printable area gives factor 1.25, scaled
		// height 1250 and ceil(1250/700) = 2 pages.
		int numpagines = (int) Math.ceil(alt * factor / alcapagina);

		if (pi >= numpagines) {
			return Printable.NO_SUCH_PAGE;
		}
		// Double buffering is turned off only while a page is painted to the printer.
		disableDoubleBuffering(pim);
		g2.translate(pf.getImageableX(), pf.getImageableY());
		// The shift is applied before scaling, so it is measured in page units: page 1 starts 700
		// units down the scaled drawing.
		g2.translate(0, -pi * alcapagina);
		g2.scale(factor,factor); 
		pim.paint(g2);
		enableDoubleBuffering(pim);
		return Printable.PAGE_EXISTS;
	}
	
	public static void disableDoubleBuffering(JPanel c) {  // desactivem el doble buffer del component
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(false);
	}

	public static void enableDoubleBuffering(JPanel c) {  // activem el doble buffer del component
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(true);
	}
}
