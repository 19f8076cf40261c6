/*
 * Builds a fixed toolbar of eleven icon buttons whose labels and tooltips come from the shared
 * translation object, and turns each click into a call on the shared event handler. The
 * constructor creates and wires the buttons, hands this panel to the handler, then disables three
 * of them. modificar refreshes all texts after a language change, and setEnabled switches the
 * three optional buttons by numeric code. Only the toolbar returned by pbotons is placed on screen
 * by the caller; the frame itself is never shown here.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Acts as its own listener, so every button reports to actionPerformed, which tells them apart by
 * source object.
 */
public class Panelbotons extends JFrame implements ActionListener {
	JToolBar Panelsuperior;
	JButton boto1, boto2, boto3, boto4, boto5, boto6, boto7, boto8, boto9 , boto10, boto11;
	/**
	 * Shared with the main window and central panel, so actions here act on the same project
	 * state.
	 */
	eventsclasses ev;
	/**
	 * Kept so modificar can re-read the strings after the language changes.
	 */
	internacionalitzacio inter;	
	private static final long serialVersionUID = 1L;
	
	public Panelbotons(internacionalitzacio inter, eventsclasses e){
		ev=e;
		this.inter=inter;	
		//Iconos
		ImageIcon iconoreplegar = new ImageIcon(getClass().getResource("imatges/simple.gif"));
		ImageIcon iconoimprimir = new ImageIcon(getClass().getResource("imatges/imprimir.gif"));
		ImageIcon iconoguardarim = new ImageIcon(getClass().getResource("imatges/exportar.gif"));
		ImageIcon iconocat = new ImageIcon(getClass().getResource("imatges/cat.gif"));
		ImageIcon iconocas = new ImageIcon(getClass().getResource("imatges/esp.gif"));
		ImageIcon iconoing = new ImageIcon(getClass().getResource("imatges/ing.gif"));
		ImageIcon iconoguardar = new ImageIcon(getClass().getResource("imatges/guardar.gif"));
		ImageIcon icononou = new ImageIcon(getClass().getResource("imatges/nou.gif"));
		ImageIcon iconosortir = new ImageIcon(getClass().getResource("imatges/sortir.gif"));
		ImageIcon iconoobrir = new ImageIcon(getClass().getResource("imatges/obrir.gif"));
		ImageIcon iconotancar = new ImageIcon(getClass().getResource("imatges/tancar.gif"));
		// Each button follows the same pattern: a label key for the text under the icon, a
		// separate key for the tooltip, and a 60x60 preferred size so all buttons match in the
		// toolbar.
		boto1 = new JButton(inter.getString("Botonou"), icononou);
        boto1.setHorizontalTextPosition(SwingConstants.CENTER);
        boto1.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto1.setToolTipText(inter.getString("Nou"));      
		boto1.setPreferredSize(new Dimension(60,60));
		boto1.addActionListener(this); 
		boto2 = new JButton(inter.getString("Botoobrir"), iconoobrir);
		boto2.setHorizontalTextPosition(SwingConstants.CENTER);
        boto2.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto2.setToolTipText(inter.getString("Obrir"));
		boto2.setPreferredSize(new Dimension(60,60));
		boto2.addActionListener(this);		
		boto3 = new JButton(inter.getString("Botoguardar"), iconoguardar);
		boto3.setHorizontalTextPosition(SwingConstants.CENTER);
        boto3.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto3.setToolTipText(inter.getString("Guardar"));
		boto3.setPreferredSize(new Dimension(60,60));
		boto3.addActionListener(this);
		boto4 = new JButton(inter.getString("Bototancar"), iconotancar);	
		boto4.setHorizontalTextPosition(SwingConstants.CENTER);
        boto4.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto4.setToolTipText(inter.getString("Tancar"));		
		boto4.setPreferredSize(new Dimension(60,60));
		boto4.addActionListener(this);
		boto5 = new JButton(inter.getString("Botoimprimir"), iconoimprimir);
		boto5.setHorizontalTextPosition(SwingConstants.CENTER);
        boto5.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto5.setToolTipText(inter.getString("Imprimir"));		
		boto5.setPreferredSize(new Dimension(60,60));
		boto5.addActionListener(this);
		boto6 = new JButton(inter.getString("Botoguardarim"), iconoguardarim);	
		boto6.setHorizontalTextPosition(SwingConstants.CENTER);
        boto6.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto6.setToolTipText(inter.getString("Guardarim"));		
		boto6.setPreferredSize(new Dimension(60,60));
		boto6.addActionListener(this);
		boto7 = new JButton(inter.getString("Catala"), iconocat);
		boto7.setHorizontalTextPosition(SwingConstants.CENTER);
        boto7.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto7.setToolTipText(inter.getString("Botocatala"));		
		boto7.setPreferredSize(new Dimension(60,60));
		boto7.addActionListener(this);	
		boto8 = new JButton(inter.getString("Castella"), iconocas);
		boto8.setHorizontalTextPosition(SwingConstants.CENTER);
        boto8.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto8.setToolTipText(inter.getString("Botocastella"));		
		boto8.setPreferredSize(new Dimension(60,60));
		boto8.addActionListener(this);	
		boto9 = new JButton(inter.getString("Angles"), iconoing);
		boto9.setHorizontalTextPosition(SwingConstants.CENTER);
        boto9.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto9.setToolTipText(inter.getString("Botoangles"));
		boto9.setPreferredSize(new Dimension(60,60));
		boto9.addActionListener(this);
		boto10 = new JButton(inter.getString("Botocomplet"), iconoreplegar);
		boto10.setHorizontalTextPosition(SwingConstants.CENTER);
        boto10.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto10.setToolTipText(inter.getString("diagramacomplet"));
		boto10.setPreferredSize(new Dimension(60,60));
		boto10.addActionListener(this);
		boto11 = new JButton(inter.getString("Sortir"), iconosortir);
		boto11.setHorizontalTextPosition(SwingConstants.CENTER);
        boto11.setVerticalTextPosition(SwingConstants.BOTTOM);
		boto11.setToolTipText(inter.getString("Sortir"));
		boto11.setPreferredSize(new Dimension(60,60));
		boto11.addActionListener(this);
		// The toolbar cannot be dragged out of its window.
		Panelsuperior = new JToolBar();	 
		Panelsuperior.setFloatable(false);	
		// Clicking a toolbar button does not first run the input verifier of the component that
		// currently has focus.
		Panelsuperior.setVerifyInputWhenFocusTarget(false);	
		Panelsuperior.add(boto1);
		Panelsuperior.add(boto2);
		Panelsuperior.add(boto3);
		Panelsuperior.add(boto4);
		Panelsuperior.add(boto5);	
		Panelsuperior.add(boto6);		
		Panelsuperior.add(boto7);		
		Panelsuperior.add(boto8);	
		Panelsuperior.add(boto9);
		Panelsuperior.add(boto10);	
		Panelsuperior.add(boto11);	
		// Registration happens after all buttons exist, so the handler can reach any of them once
		// it holds this panel.
		ev.introduirbotons(this);
		//DESHABILITAR
		boto5.setEnabled(false);
		// Print, save-image and full-diagram start disabled; within this class only setEnabled
		// with codes 5, 6 or 10 turns them back on.
		boto6.setEnabled(false);
		boto10.setEnabled(false);
	}
	
	/**
	 * Uses the same keys as the constructor, so after the translation object switches language
	 * every text and tooltip follows it; icons, sizes and enabled states stay as they are.
	 */
	public void modificar(){
        boto1.setText(inter.getString("Botonou"));
        boto2.setText(inter.getString("Botoobrir"));
        boto3.setText(inter.getString("Botoguardar"));
        boto4.setText(inter.getString("Bototancar"));
		boto5.setText(inter.getString("Botoimprimir"));
		boto6.setText(inter.getString("Botoguardarim"));
		boto7.setText(inter.getString("Catala"));
		boto8.setText(inter.getString("Castella"));
		boto9.setText(inter.getString("Angles"));
		boto10.setText(inter.getString("Botocomplet"));
		boto11.setText(inter.getString("Sortir"));
		boto1.setToolTipText(inter.getString("Nou"));
		boto2.setToolTipText(inter.getString("Obrir"));
		boto3.setToolTipText(inter.getString("Guardar"));
		boto4.setToolTipText(inter.getString("Tancar"));	
		boto5.setToolTipText(inter.getString("Imprimir"));
		boto6.setToolTipText(inter.getString("Guardarim"));
		boto7.setToolTipText(inter.getString("Botocatala"));
		boto8.setToolTipText(inter.getString("Botocastella"));
		boto9.setToolTipText(inter.getString("Botoangles"));
		boto10.setToolTipText(inter.getString("diagramacomplet"));
		boto11.setToolTipText(inter.getString("Sortir"));
	}
	
	/**
	 * Callers place this toolbar in their own layout.
	 */
	public JToolBar pbotons(){
		return Panelsuperior;
	}

	/**
	 * Overloads the frame's setEnabled rather than replacing it. Each code in a selects one
	 * button: 5 print, 6 save image, 10 full diagram; other codes are ignored and an empty array
	 * changes nothing. For example {5,6} with true enables print and save image but leaves boto10
	 * as it was.
	 */
	public void setEnabled(int [] a, boolean b){
		for(int i=0; i<a.length;i++){
			if(a[i]==10) boto10.setEnabled(b);
			else if(a[i]==5) boto5.setEnabled(b);
			else if(a[i]==6) boto6.setEnabled(b);
		}
	}
	
	/**
	 * The checks are separate ifs, but each button is a distinct object, so one click triggers
	 * exactly one handler call.
	 */
	public void actionPerformed(ActionEvent e){
		if(e.getSource()==boto1) ev.nou();
		if(e.getSource()==boto2) ev.Obrirprojecte();
		if(e.getSource()==boto3) ev.Guardarprojecte(); 
		if(e.getSource()==boto4) ev.tancar(); 
		if(e.getSource()==boto5) ev.Imprimir();
		if(e.getSource()==boto6) ev.guardarimatge();
		// The three language buttons pass fixed language codes to the same handler method.
		if(e.getSource()==boto7) ev.canviidioma("catala");
		if(e.getSource()==boto8) ev.canviidioma("castella");
		if(e.getSource()==boto9) ev.canviidioma("angles");
		// Mode 0 is passed to the diagram drawing call.
		if(e.getSource()==boto10)ev.pintardendograma(0);
		// The program exits only when Guardarprojecte2 returns true; otherwise nothing happens and
		// the window stays open.
		if(e.getSource()==boto11)if(ev.Guardarprojecte2()) System.exit(0);
	}
}
