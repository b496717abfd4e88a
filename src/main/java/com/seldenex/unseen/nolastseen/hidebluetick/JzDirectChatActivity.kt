package com.seldenex.unseen.nolastseen.hidebluetick

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** Opens a WhatsApp chat with a number that is not in the contacts. */
class JzDirectChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_direct_chat)
        val number = findViewById<EditText>(R.id.editText_carrierNumber)
        findViewById<Button>(R.id.startChat).setOnClickListener {
            // Trimmed so a number of only spaces counts as empty and no stray spaces end up in the
            // link.
            openChat(number.text.toString().trim())
        }
    }

    private fun openChat(phoneNumber: String) {
        // Nothing is opened for an empty number; the toast is the only response.
        if (phoneNumber.isEmpty()) {
            Toast.makeText(this, "Enter a phone number", Toast.LENGTH_SHORT).show()
            return
        }
        // Built the same way as md_DetailActivity's reply: the number appended as typed.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phoneNumber")))
    }
}
